/*
 * Message holding two repeated lists of Result messages, first and second, which start empty and
 * are built with BuilderBase.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtobufList;

public final class ResultList extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ResultList defaultInstance;
    private ProtobufList first;
    private ProtobufList second;

    public ResultList() {
        // Both lists begin as the shared immutable empty list. Any code that adds to them must
        // first replace the list with a mutable copy, as TuningList.addTuning does for its own
        // list.
        this.first = GeneratedMessageLite.emptyProtobufList();
        this.second = GeneratedMessageLite.emptyProtobufList();
    }

    static {
        ResultList resultList = new ResultList();
        defaultInstance = resultList;
        GeneratedMessageLite.registerDefaultInstance(ResultList.class, resultList);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Result.class follows each list's entry, giving the runtime the element type of
                // both lists.
                Object[] arr = new Object[]{"", Result.class, "", Result.class};
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "", arr);
            case 3:
                return new ResultList();
            case 4:
                return new BuilderBase(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
