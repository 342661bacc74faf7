package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * An immutable byte string; i is the empty one.
 */
public final class u0_2 {
    public static final u0_2 i = new u0_2(new byte[0]);

    private final byte[] bytes;

    public u0_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
