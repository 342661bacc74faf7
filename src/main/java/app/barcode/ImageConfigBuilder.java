package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0_2;

public final class ImageConfigBuilder extends e1_2 implements b2_2 {
    public ImageConfigBuilder(i1_2 message) {
        super(message);
    }

    public final void setModel(u0_2 value) {
        zzm();
        ImageConfig.setModel((ImageConfig) this.zza, value);
    }

    public final void setFallback(u0_2 value) {
        zzm();
        ImageConfig.setFallback((ImageConfig) this.zza, value);
    }
}
