package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

public final class ImageConfig extends i1_2 implements b2_2 {
    private static final ImageConfig defaultInstance;
    private int bitField0;
    private float confidence;
    private u0_2 fallback;
    private String label;
    private u0_2 model;
    private int mode;
    private String name;
    private float ratio;
    private float thresholdHigh;
    private float thresholdLow;

    public ImageConfig() {
        String str = "";
        this.name = str;
        this.model = u0_2.i;
        this.label = str;
        this.fallback = u0_2.i;
        this.thresholdLow = 0.25f;
        this.thresholdHigh = 0.25f;
        this.ratio = 0.5f;
        this.confidence = 0.85f;
        this.mode = 1;
    }

    static {
        ImageConfig imageConfig = new ImageConfig();
        defaultInstance = imageConfig;
        i1_2.zzV(ImageConfig.class, imageConfig);
    }

    public static ImageConfigBuilder newBuilder() {
        return (ImageConfigBuilder) defaultInstance.zzG();
    }

    public static void setModel(ImageConfig instance, u0_2 other) {
        other.getClass();
        instance.bitField0 |= 2;
        instance.model = other;
    }

    public static void setFallback(ImageConfig instance, u0_2 other) {
        other.getClass();
        instance.bitField0 |= 8;
        instance.fallback = other;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                return i1_2.zzS(defaultInstance, "", arr);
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
