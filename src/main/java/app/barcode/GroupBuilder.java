package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

public final class GroupBuilder extends e1_2 implements b2_2 {
    public GroupBuilder(i1_2 message) {
        super(message);
    }

    public final void addGroup(TuningListBuilder tuningListBuilder) {
        zzm();
        Rules.addGroup((Rules) this.zza, (TuningList) tuningListBuilder.zzj());
    }

    public final void setModel(u0_2 value) {
        zzm();
        Rules.setModel((Rules) this.zza, value);
    }
}
