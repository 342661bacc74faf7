/*
 * Message whose content sits in a single slot: value holds the current object and valueCase
 * records which field it belongs to. Both are built with BuilderBase.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;

public final class Result extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Result defaultInstance;
    private Object value;
    private int valueCase;

    public Result() {
        // A new Result has value null and valueCase 0 until one of them is set.
        this.valueCase = 0;
    }

    static {
        Result result = new Result();
        defaultInstance = result;
        GeneratedMessageLite.registerDefaultInstance(Result.class, result);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The message classes listed here are EmptyMessage, NoopMessage and Options, and
                // each of them registers its default instance in its own static block.
                Object[] arr = new Object[]{"", "", EmptyMessage.class, NoopMessage.class, Options.class};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
            case 3:
                return new Result();
            case 4:
                return new BuilderBase(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
