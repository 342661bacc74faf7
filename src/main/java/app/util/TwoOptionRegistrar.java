/*
 * Exposes one shared encoder instance whose class initializer builds property descriptors for
 * protobuf tags 1 to 3, all with NumberEncoding.DEFAULT. INSTANCE is constructed before the static
 * block, as initializers run top to bottom.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;

public final class TwoOptionRegistrar implements encoders.ValueEncoder {

    public static final TwoOptionRegistrar INSTANCE = new TwoOptionRegistrar();

    // Registers the protobuf field tags of this encoder.
    static {
        // Read once and shared by the three tags.
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(1, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(2, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(3, encoding)));
    }

    // Never encodes anything: always throws.
    @Override // encoders.ValueEncoder
    public final void encode(Object value, Object target) {
        // For a null value the target is cast first, so a wrong type gives ClassCastException
        // before the NullPointerException.
        if (value == null) {
            encoders.EncoderContext context = (encoders.EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
