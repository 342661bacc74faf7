package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class Detector extends i1_2 implements b2_2 {
    private static final Detector defaultInstance;
    private int bitField0;
    private Rules rules;
    private ImageConfig settings;
    private ResultList results;

    static {
        Detector detector = new Detector();
        defaultInstance = detector;
        i1_2.zzV(Detector.class, detector);
    }

    public static DetectorBuilder newBuilder() {
        return (DetectorBuilder) defaultInstance.zzG();
    }

    public static void setSettings(Detector instance, ImageConfig other) {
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
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", ""};
                return i1_2.zzS(defaultInstance, "", arr);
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
