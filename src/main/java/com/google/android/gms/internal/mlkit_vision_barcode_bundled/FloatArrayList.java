/*
 * A repeated float field's list; it copies the given items and accepts writes only while mutable.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Collection;

/**
 * A repeated float field.
 */
public final class FloatArrayList extends ProtobufArrayList<Float> implements FloatList {
    FloatArrayList(Collection<Float> items, boolean mutable) {
        super(items, mutable);
    }

    /**
     * Boxes the value and throws once the list is frozen.
     */
    public final void addFloat(float value) {
        add(value);
    }
}
