package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

public final class Tuning extends i1_2 implements b2_2 {
    private static final Tuning defaultInstance;
    private int bitField0;
    private int end;
    private m1_2 offsets;
    private int start;
    private m1_2 weights;

    private int maxCount;
    private int minCount;

    public Tuning() {
        this.weights = i1_2.zzM();
        this.offsets = i1_2.zzM();
    }

    static {
        Tuning tuning = new Tuning();
        defaultInstance = tuning;
        i1_2.zzV(Tuning.class, tuning);
    }

    public static TuningBuilder newBuilder() {
        return (TuningBuilder) defaultInstance.zzG();
    }

    public static void setEnd(Tuning instance, int value) {
        instance.bitField0 |= 2;
        instance.end = value;
    }

    public static void addWeight(Tuning instance, float value) {
        m1_2 list = instance.weights;
        // Copy the list before writing if it is immutable.
        if (!((m0_2) list).h) {
            instance.weights = i1_2.zzN(list);
        }
        ((c1_2) instance.weights).d(value);
    }

    public static void addOffset(Tuning instance, float value) {
        m1_2 list = instance.offsets;
        // Copy the list before writing if it is immutable.
        if (!((m0_2) list).h) {
            instance.offsets = i1_2.zzN(list);
        }
        ((c1_2) instance.offsets).d(value);
    }

    public static void setStart(Tuning instance, int value) {
        instance.bitField0 |= 1;
        instance.start = value;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", "", "", "", ""};
                return i1_2.zzS(defaultInstance, "", arr);
            case 3:
                return new Tuning();
            case 4:
                return new TuningBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
