/*
 * Exposes one shared encoder instance whose class initializer builds a single property descriptor
 * for protobuf tag 1 with NumberEncoding.DEFAULT, after INSTANCE is created.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;

public final class SingleTagEncoder implements encoders.ValueEncoder {

    public static final SingleTagEncoder INSTANCE = new SingleTagEncoder();

    // Registers the protobuf field tag of this encoder.
    static {
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(1, encoding)));
    }

    // Never encodes anything: always throws.
    @Override // encoders.ValueEncoder
    public final void encode(Object value, Object target) {
        // A null value casts the target first, so a non-EncoderContext target gives
        // ClassCastException before the NullPointerException from the throw.
        if (value == null) {
            encoders.EncoderContext context = (encoders.EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
