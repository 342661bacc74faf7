/*
 * Message with an integer range (start, end), two float lists (weights, offsets) and two counts.
 * TuningBuilder is the write path: each of its methods calls copyOnWrite and then one static
 * method here. That method either sets a presence bit for start or end, or appends to a list after
 * making the list mutable.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.FloatArrayList;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufArrayList;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.FloatList;

public final class Tuning extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Tuning defaultInstance;
    /**
     * Bit 1 marks start as set and bit 2 marks end as set, so after setStart and setEnd it is 3.
     */
    private int bitField0;
    private int end;
    private FloatList offsets;
    private int start;
    private FloatList weights;

    private int maxCount;
    private int minCount;

    /**
     * Both float lists start as the shared empty list, while start, end and the two counts keep
     * Java's default of 0.
     */
    public Tuning() {
        this.weights = GeneratedMessageLite.emptyFloatList();
        this.offsets = GeneratedMessageLite.emptyFloatList();
    }

    static {
        Tuning tuning = new Tuning();
        defaultInstance = tuning;
        GeneratedMessageLite.registerDefaultInstance(Tuning.class, tuning);
    }

    public static TuningBuilder newBuilder() {
        return (TuningBuilder) defaultInstance.createBuilder();
    }

    public static void setEnd(Tuning instance, int value) {
        instance.bitField0 |= 2;
        instance.end = value;
    }

    public static void addWeight(Tuning instance, float value) {
        FloatList list = instance.weights;
        // Copy the list before writing if it is immutable.
        if (!((ProtobufArrayList) list).isMutable) {
            // On a new Tuning, addWeight(0.5f) swaps the shared empty list for a mutable copy and
            // appends, giving [0.5]. A later addWeight(1.0f) finds the list mutable and appends in
            // place, giving [0.5, 1.0].
            instance.weights = GeneratedMessageLite.mutableCopy(list);
        }
        ((FloatArrayList) instance.weights).addFloat(value);
    }

    public static void addOffset(Tuning instance, float value) {
        FloatList list = instance.offsets;
        // Copy the list before writing if it is immutable.
        if (!((ProtobufArrayList) list).isMutable) {
            // offsets is checked and copied separately from weights, so adding an offset never
            // copies or changes the weights list.
            instance.offsets = GeneratedMessageLite.mutableCopy(list);
        }
        ((FloatArrayList) instance.offsets).addFloat(value);
    }

    public static void setStart(Tuning instance, int value) {
        instance.bitField0 |= 1;
        instance.start = value;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op 3 describes the fields with a seven-entry array, op 4 makes a fresh Tuning and op 5
        // returns a TuningBuilder.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", "", "", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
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
