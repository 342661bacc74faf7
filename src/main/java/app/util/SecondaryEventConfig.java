/*
 * Exposes one shared value encoder whose class initializer builds two field-tag properties,
 * numbered 1 and 2, with default encoding, and discards both results.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class SecondaryEventConfig implements ValueEncoder {

    public static final SecondaryEventConfig INSTANCE = new SecondaryEventConfig();

    static {
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(1, TagEncoding.DEFAULT)));
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(2, TagEncoding.DEFAULT)));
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
