/*
 * Settings message with string, byte-string, float and int fields and a bitField0 of presence
 * bits. ImageConfigBuilder writes to it through the static setModel and setFallback. The
 * constructor gives every instance, the registered default included, its starting values.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;

public final class ImageConfig extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ImageConfig defaultInstance;
    /**
     * Bit 2 marks model as set and bit 8 marks fallback as set, so a config with both has
     * bitField0 == 10.
     */
    private int bitField0;
    private float confidence;
    private ByteString fallback;
    private String label;
    private ByteString model;
    private int mode;
    private String name;
    private float ratio;
    private float thresholdHigh;
    private float thresholdLow;

    /**
     * Without these assignments Java would leave the floats at 0 and the references null. New
     * instances from dynamicMethod also come through here, so each ImageConfig starts with
     * thresholds 0.25, ratio 0.5, confidence 0.85, mode 1, and empty strings and byte strings.
     */
    public ImageConfig() {
        String str = "";
        this.name = str;
        this.model = ByteString.EMPTY;
        this.label = str;
        this.fallback = ByteString.EMPTY;
        this.thresholdLow = 0.25f;
        this.thresholdHigh = 0.25f;
        this.ratio = 0.5f;
        this.confidence = 0.85f;
        this.mode = 1;
    }

    static {
        ImageConfig imageConfig = new ImageConfig();
        defaultInstance = imageConfig;
        GeneratedMessageLite.registerDefaultInstance(ImageConfig.class, imageConfig);
    }

    public static ImageConfigBuilder newBuilder() {
        return (ImageConfigBuilder) defaultInstance.createBuilder();
    }

    public static void setModel(ImageConfig instance, ByteString other) {
        // A null value throws here, before the bit is set, so a failed call never marks model as
        // present without a value.
        other.getClass();
        instance.bitField0 |= 2;
        instance.model = other;
    }

    public static void setFallback(ImageConfig instance, ByteString other) {
        other.getClass();
        instance.bitField0 |= 8;
        instance.fallback = other;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op 3 describes the fields with a ten-entry array, op 4 makes a fresh ImageConfig and op
        // 5 returns an ImageConfigBuilder. op values outside the listed cases give null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
            case 3:
                return new ImageConfig();
            case 4:
                return new ImageConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
