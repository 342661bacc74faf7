/*
 * Message with four plain fields and a nested ExtraOptions, whose defaults come from the
 * constructor. It has no setters of its own and is built with BuilderBase.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ExtraOptions;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;

public final class Options extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Options defaultInstance;
    private int bitField0;
    private boolean enabled;

    /**
     * The constructor does not set this field, so it stays null until it is assigned.
     */
    private ExtraOptions extraOptions;
    private ByteString pattern;
    private float scale;
    private int size;

    /**
     * Every new instance, including the default made in the static block, starts with an empty
     * pattern, size 1, scale 0.75 and enabled true instead of Java's zero values.
     */
    public Options() {
        this.pattern = ByteString.EMPTY;
        this.size = 1;
        this.scale = 0.75f;
        this.enabled = true;
    }

    static {
        Options options = new Options();
        defaultInstance = options;
        GeneratedMessageLite.registerDefaultInstance(Options.class, options);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op 3 describes the fields with a six-entry array. op 5 hands back the shared BuilderBase
        // rather than a type-specific builder.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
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
