package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Collection;

/**
 * A repeated float field.
 */
public final class c1_2 extends m0_2<Float> implements m1_2 {
    c1_2(Collection<Float> items, boolean mutable) {
        super(items, mutable);
    }

    public final void d(float value) {
        add(value);
    }
}
