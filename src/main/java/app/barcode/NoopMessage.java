/*
 * Field-less message shaped like EmptyMessage: it has a registered default instance, no state, and
 * BuilderBase as its builder.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;

public final class NoopMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final NoopMessage defaultInstance;

    static {
        NoopMessage noopMessage = new NoopMessage();
        defaultInstance = noopMessage;
        GeneratedMessageLite.registerDefaultInstance(NoopMessage.class, noopMessage);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // With no fields to describe, op 3 passes a null object array. op 4 returns a new
        // NoopMessage, op 5 a BuilderBase and op 6 the default instance, and any op not listed
        // gives null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", null);
            case 3:
                return new NoopMessage();
            case 4:
                return new BuilderBase(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
