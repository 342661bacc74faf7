/*
 * Provides one shared encoder instance whose class initializer builds property descriptors for
 * protobuf tags 1 to 8, every one with NumberEncoding.DEFAULT. Static initializers run in textual
 * order, so INSTANCE is constructed before any of the eight descriptors.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;

public final class OneOptionRegistrar implements encoders.ValueEncoder {

    public static final OneOptionRegistrar INSTANCE = new OneOptionRegistrar();

    // Registers the protobuf field tags of this encoder.
    static {
        // Read once and passed to all eight ProtoFieldValue constructions, so the tags cannot
        // differ in encoding.
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(1, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(2, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(3, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(4, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(5, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(6, encoding)));
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(7, encoding)));
        // Tag 8 is the highest here; each call builds its own ProtoFieldValue rather than sharing
        // one between tags.
        SharedHelpers.build(SharedHelpers.withProperty(ProtoField.class, new ProtoFieldValue(8, encoding)));
    }

    // Never encodes anything: always throws.
    @Override // encoders.ValueEncoder
    public final void encode(Object value, Object target) {
        // For a null value, a target that is not an EncoderContext gives ClassCastException from
        // the cast; otherwise the throw raises NullPointerException.
        if (value == null) {
            encoders.EncoderContext context = (encoders.EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
