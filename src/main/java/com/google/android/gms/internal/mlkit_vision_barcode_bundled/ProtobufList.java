package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

/**
 * A repeated field of a message.
 */
public interface ProtobufList<E> extends List<E> {
}
