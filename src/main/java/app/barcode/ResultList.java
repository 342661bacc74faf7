package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1;

public final class ResultList extends i1_2 implements b2_2 {
    private static final ResultList defaultInstance;
    private o1 first;
    private o1 second;

    public ResultList() {
        this.first = i1_2.zzP();
        this.second = i1_2.zzP();
    }

    static {
        ResultList resultList = new ResultList();
        defaultInstance = resultList;
        i1_2.zzV(ResultList.class, resultList);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object zzg(int op, Object arg0, Object arg1) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] arr = new Object[]{"", Result.class, "", Result.class};
                return i1_2.zzS(defaultInstance, "", arr);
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
