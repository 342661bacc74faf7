package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class TuningListBuilder extends e1_2 implements b2_2 {
    public TuningListBuilder(i1_2 message) {
        super(message);
    }

    public final void addTuning(TuningBuilder tuningBuilder) {
        zzm();
        TuningList.addTuning((TuningList) this.zza, (Tuning) tuningBuilder.zzj());
    }
}
