/*
 * Exposes one shared value encoder whose class initializer builds five field-tag properties,
 * numbered 1 to 5, all with default encoding, and keeps none of the results.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class OctonaryEventConfig implements ValueEncoder {

    /**
     * The only instance the class creates; the encoder has no fields, so sharing it carries no
     * per-call state.
     */
    public static final OctonaryEventConfig INSTANCE = new OctonaryEventConfig();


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
            // throw null raises a NullPointerException; if to is neither null nor an
            // EncoderContext, the cast above throws ClassCastException first.
            throw null;
        }
        throw new ClassCastException();
    }
}
