/*
 * Exposes one shared value encoder; loading the class builds five field-tag properties, numbered 1
 * through 5, each with default encoding, and discards every result.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class PrimaryEventConfig implements ValueEncoder {

    /**
     * The single shared instance; the class has no fields, so one object can serve every caller.
     */
    public static final PrimaryEventConfig INSTANCE = new PrimaryEventConfig();

    static {
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(1, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(2, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(3, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(4, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(5, TagEncoding.DEFAULT)));
    }

    // Every call fails: null after the context cast, anything else with a ClassCastException.
    @Override
    public void encode(Object event, Object to) {
        if (event == null) {
            EncoderContext context = (EncoderContext) to;
            // throw null raises a NullPointerException; a to that is neither null nor an
            // EncoderContext fails earlier at the cast with ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
