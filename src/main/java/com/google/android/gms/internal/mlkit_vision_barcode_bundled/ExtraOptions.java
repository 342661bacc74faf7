package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * The type of a message field that nothing here sets (Options' extra options).
 */
public interface ExtraOptions {
}
