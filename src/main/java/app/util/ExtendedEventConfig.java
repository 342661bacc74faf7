/*
 * Exposes one shared value encoder; its class initializer builds eleven field-tag properties,
 * numbered 1 through 11 in order, each with default encoding.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class ExtendedEventConfig implements ValueEncoder {

    /**
     * The single shared instance; the class has no fields, so one object serves every caller.
     */
    public static final ExtendedEventConfig INSTANCE = new ExtendedEventConfig();

    static {
        // Each build result is discarded, so only the side effects of these calls remain.
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(1, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(2, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(3, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(4, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(5, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(6, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(7, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(8, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(9, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(10, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(11, TagEncoding.DEFAULT)));
    }

    // Every call fails: null after the context cast, anything else with a ClassCastException.
    @Override
    public void encode(Object event, Object to) {
        if (event == null) {
            EncoderContext context = (EncoderContext) to;
            // throw null raises a NullPointerException; a to that is neither null nor an
            // EncoderContext makes the cast above fail with ClassCastException instead.
            throw null;
        }
        // Reached for any non-null event, without looking at to.
        throw new ClassCastException();
    }
}
