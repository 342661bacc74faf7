/*
 * Exposes one shared encoder instance whose class initializer builds property descriptors for
 * protobuf tags 1 and 2, both with NumberEncoding.DEFAULT, after INSTANCE is created.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;

public final class TwoTagEncoder implements encoders.ValueEncoder {

    public static final TwoTagEncoder INSTANCE = new TwoTagEncoder();

    // Registers the protobuf field tags of this encoder.
    static {
        // Both tags share this one encoding value.
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(1, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(2, encoding)));
    }

    // Never encodes anything: always throws.
    @Override // encoders.ValueEncoder
    public final void encode(Object value, Object target) {
        // For a null value, a target that is not an EncoderContext gives ClassCastException;
        // otherwise the throw raises NullPointerException.
        if (value == null) {
            encoders.EncoderContext context = (encoders.EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
