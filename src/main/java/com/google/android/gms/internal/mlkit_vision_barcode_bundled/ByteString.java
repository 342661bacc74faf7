package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * An immutable byte string; EMPTY is the empty one.
 */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
