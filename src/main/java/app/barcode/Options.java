package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b3_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

public final class Options extends i1_2 implements b2_2 {
    private static final Options defaultInstance;
    private int bitField0;
    private boolean enabled;

    private b3_2 extraOptions;
    private u0_2 pattern;
    private float scale;
    private int size;

    public Options() {
        this.pattern = u0_2.i;
        this.size = 1;
        this.scale = 0.75f;
        this.enabled = true;
    }

    static {
        Options options = new Options();
        defaultInstance = options;
        i1_2.zzV(Options.class, options);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", "", "", ""};
                return i1_2.zzS(defaultInstance, "", arr);
            case 3:
                return new Options();
            case 4:
                return new BuilderBase(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
