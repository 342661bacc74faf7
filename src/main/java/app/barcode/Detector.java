/*
 * Top-level message that joins a Rules message and an ImageConfig, each tracked by a presence bit
 * in bitField0. Callers get a DetectorBuilder from newBuilder, fill it through its setters, and
 * build. Those setters delegate to the static setters here. The static block registers the default
 * instance before any builder is made, because newBuilder and dynamicMethod both start from it.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;

public final class Detector extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Detector defaultInstance;
    /**
     * Bit 1 marks rules as set and bit 2 marks settings as set, so a Detector with both has
     * bitField0 == 3.
     */
    private int bitField0;
    private Rules rules;
    private ImageConfig settings;
    private ResultList results;

    static {
        Detector detector = new Detector();
        defaultInstance = detector;
        GeneratedMessageLite.registerDefaultInstance(Detector.class, detector);
    }

    public static DetectorBuilder newBuilder() {
        // createBuilder on the default instance goes through the builder case of dynamicMethod,
        // which is why this cast to DetectorBuilder holds.
        return (DetectorBuilder) defaultInstance.createBuilder();
    }

    public static void setSettings(Detector instance, ImageConfig other) {
        // A null argument throws NullPointerException here, before any field or bit changes, so a
        // rejected call leaves the instance as it was.
        other.getClass();
        instance.settings = other;
        instance.bitField0 |= 2;
    }

    public static void setRules(Detector instance, Rules other) {
        other.getClass();
        instance.rules = other;
        instance.bitField0 |= 1;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op is shifted down by one. op 1 reports the message as initialized, op 3 builds the
        // message info, op 4 makes a fresh Detector, op 5 a DetectorBuilder and op 6 returns the
        // default instance. op 2, op 7 and any other value give null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
            case 3:
                return new Detector();
            case 4:
                return new DetectorBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
