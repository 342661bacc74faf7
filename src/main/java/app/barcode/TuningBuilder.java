package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class TuningBuilder extends e1_2 implements b2_2 {
    public TuningBuilder(i1_2 message) {
        super(message);
    }

    public final void addWeight(float value) {
        zzm();
        Tuning.addWeight((Tuning) this.zza, value);
    }

    public final void addOffset(float value) {
        zzm();
        Tuning.addOffset((Tuning) this.zza, value);
    }

    public final void setStart(int value) {
        zzm();
        Tuning.setStart((Tuning) this.zza, value);
    }

    public final void setEnd(int value) {
        zzm();
        Tuning.setEnd((Tuning) this.zza, value);
    }
}
