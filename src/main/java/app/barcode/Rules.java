/*
 * A protobuf-lite message with a repeated TuningList field and a bytes model, whose presence bit 1
 * of bitField0 records. The static block builds and registers the default instance, which
 * newBuilder and dynamicMethod hand out; the static add and set helpers change a given instance in
 * place.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufArrayList;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufList;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;

public final class Rules extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Rules defaultInstance;
    private int bitField0;
    private ProtobufList groups;
    private ByteString model;

    /**
     * Fresh instances share the empty list, so groups stays read-only until the first addGroup
     * copies it.
     */
    public Rules() {
        this.groups = GeneratedMessageLite.emptyProtobufList();
        this.model = ByteString.EMPTY;
    }

    static {
        Rules rules = new Rules();
        defaultInstance = rules;
        GeneratedMessageLite.registerDefaultInstance(Rules.class, rules);
    }

    public static GroupBuilder newBuilder() {
        return (GroupBuilder) defaultInstance.createBuilder();
    }

    public static void addGroup(Rules instance, TuningList other) {
        // getClass() throws NullPointerException on null before anything changes.
        other.getClass();
        ProtobufList list = instance.groups;
        // Copy the list before writing if it is immutable.
        if (!((ProtobufArrayList) list).isMutable) {
            // Replacing the field, not writing into the shared list, keeps the default instance
            // and other holders of that list unchanged.
            instance.groups = GeneratedMessageLite.mutableCopy(list);
        }
        instance.groups.add(other);
    }

    public static void setModel(Rules instance, ByteString other) {
        other.getClass();
        instance.bitField0 |= 1;
        instance.model = other;
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // Op 1 answers 1, op 3 the message layout, op 4 a new instance, op 5 a builder, op 6 the
        // default instance; op 2 and others answer null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", "", TuningList.class, ""};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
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
