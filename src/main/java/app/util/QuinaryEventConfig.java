/*
 * Exposes one shared value encoder whose class initializer builds five field-tag properties
 * numbered 1, 2, 4, 5 and 6, with no 3, all with default encoding, and keeps none of the results.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class QuinaryEventConfig implements ValueEncoder {

    /**
     * The single shared instance; the class has no fields, so one object serves every caller.
     */
    public static final QuinaryEventConfig INSTANCE = new QuinaryEventConfig();

    static {
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(1, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(2, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(4, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(5, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(6, TagEncoding.DEFAULT)));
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
