/*
 * Message holding a repeated list of Tuning messages, written through addTuning, which
 * TuningListBuilder calls after building the given TuningBuilder. The list starts as the shared
 * empty list and becomes a private mutable copy on the first add.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufArrayList;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufList;

public final class TuningList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final TuningList defaultInstance;
    /**
     * Holds Tuning elements, matching the Tuning.class entry in the message info.
     */
    private ProtobufList tunings;

    public TuningList() {
        this.tunings = GeneratedMessageLite.emptyProtobufList();
    }

    static {
        TuningList tuningList = new TuningList();
        defaultInstance = tuningList;
        GeneratedMessageLite.registerDefaultInstance(TuningList.class, tuningList);
    }

    public static TuningListBuilder newBuilder() {
        return (TuningListBuilder) defaultInstance.createBuilder();
    }

    public static void addTuning(TuningList instance, Tuning other) {
        // A null Tuning throws here, before the list is copied, so the instance is left untouched.
        other.getClass();
        ProtobufList list = instance.tunings;
        // Copy the list before writing if it is immutable.
        if (!((ProtobufArrayList) list).isMutable) {
            // The first addTuning on a new TuningList swaps the shared empty list for a mutable
            // copy and adds one element, giving size 1, and later calls append to that copy. There
            // is no duplicate check, so adding the same Tuning twice stores it twice.
            instance.tunings = GeneratedMessageLite.mutableCopy(list);
        }
        instance.tunings.add(other);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", Tuning.class};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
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
