package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Marks the generated messages and their builders.
 */
public interface MessageLiteOrBuilder {
}
