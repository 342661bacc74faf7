package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class EmptyMessage extends i1_2 implements b2_2 {
    private static final EmptyMessage defaultInstance;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        defaultInstance = emptyMessage;
        i1_2.zzV(EmptyMessage.class, emptyMessage);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return i1_2.zzS(defaultInstance, "", null);
            case 3:
                return new EmptyMessage();
            case 4:
                return new BuilderBase(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
