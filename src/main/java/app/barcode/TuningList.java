package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1;

public final class TuningList extends i1_2 implements b2_2 {
    private static final TuningList defaultInstance;
    private o1 tunings;

    public TuningList() {
        this.tunings = i1_2.zzP();
    }

    static {
        TuningList tuningList = new TuningList();
        defaultInstance = tuningList;
        i1_2.zzV(TuningList.class, tuningList);
    }

    public static TuningListBuilder newBuilder() {
        return (TuningListBuilder) defaultInstance.zzG();
    }

    public static void addTuning(TuningList instance, Tuning other) {
        other.getClass();
        o1 list = instance.tunings;
        // Copy the list before writing if it is immutable.
        if (!((m0_2) list).h) {
            instance.tunings = i1_2.zzQ(list);
        }
        instance.tunings.add(other);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", Tuning.class};
                return i1_2.zzS(defaultInstance, "", arr);
            case 3:
                return new TuningList();
            case 4:
                return new TuningListBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
