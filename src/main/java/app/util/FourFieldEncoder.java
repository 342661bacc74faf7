/*
 * Holds a single shared encoder instance whose class initializer builds property descriptors for
 * protobuf tags 1 to 4, each with NumberEncoding.DEFAULT. INSTANCE is created before the static
 * block runs because initializers execute in the order written.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;

public final class FourFieldEncoder implements encoders.ValueEncoder {

    public static final FourFieldEncoder INSTANCE = new FourFieldEncoder();

    // Registers the protobuf field tags of this encoder.
    static {
        // Read once and reused, so all four tags carry the same encoding value.
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(1, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(2, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(3, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(4, encoding)));
    }

    // Never encodes anything: always throws.
    @Override // encoders.ValueEncoder
    public final void encode(Object value, Object target) {
        // A null value with a non-EncoderContext target fails the cast with ClassCastException; a
        // null value with a matching or null target reaches the throw and gets
        // NullPointerException.
        if (value == null) {
            encoders.EncoderContext context = (encoders.EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
