package com.google.crypto.tink.shaded.protobuf;

/** Immutable bytes of a message field. */
public final class i_2 {
    private final byte[] bytes;

    public i_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
