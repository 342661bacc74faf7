package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class DetectorBuilder extends e1_2 implements b2_2 {
    public DetectorBuilder(i1_2 message) {
        super(message);
    }

    public final void setSettings(ImageConfigBuilder imageConfigBuilder) {
        zzm();
        Detector.setSettings((Detector) this.zza, (ImageConfig) imageConfigBuilder.zzj());
    }

    public final void setRules(GroupBuilder groupBuilder) {
        zzm();
        Detector.setRules((Detector) this.zza, (Rules) groupBuilder.zzj());
    }
}
