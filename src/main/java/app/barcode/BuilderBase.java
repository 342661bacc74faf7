package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class BuilderBase extends e1_2 implements b2_2 {
    public BuilderBase(i1_2 message) {
        super(message);
    }
}
