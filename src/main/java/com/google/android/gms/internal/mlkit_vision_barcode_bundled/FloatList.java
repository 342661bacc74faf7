package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A repeated float field of a message.
 */
public interface FloatList extends ProtobufList<Float> {
}
