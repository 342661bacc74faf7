package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

public final class Rules extends i1_2 implements b2_2 {
    private static final Rules defaultInstance;
    private int bitField0;
    private o1 groups;
    private u0_2 model;

    public Rules() {
        this.groups = i1_2.zzP();
        this.model = u0_2.i;
    }

    static {
        Rules rules = new Rules();
        defaultInstance = rules;
        i1_2.zzV(Rules.class, rules);
    }

    public static GroupBuilder newBuilder() {
        return (GroupBuilder) defaultInstance.zzG();
    }

    public static void addGroup(Rules instance, TuningList other) {
        other.getClass();
        o1 list = instance.groups;
        // Copy the list before writing if it is immutable.
        if (!((m0_2) list).h) {
            instance.groups = i1_2.zzQ(list);
        }
        instance.groups.add(other);
    }

    public static void setModel(Rules instance, u0_2 other) {
        other.getClass();
        instance.bitField0 |= 1;
        instance.model = other;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", TuningList.class, ""};
                return i1_2.zzS(defaultInstance, "", arr);
            case 3:
                return new Rules();
            case 4:
                return new GroupBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
