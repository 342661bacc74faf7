/*
 * Exposes one shared value encoder whose class initializer builds field-tag property 1 with
 * default encoding and keeps none of the result.
 */
package app.util;

import androidx.camera.camera2.internal.SharedHelpers;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class NonaryEventConfig implements ValueEncoder {

    public static final NonaryEventConfig INSTANCE = new NonaryEventConfig();

    static {
        SharedHelpers.build(SharedHelpers.withProperty(FieldTag.class, new FieldTagInstance(1, TagEncoding.DEFAULT)));
    }

    // Every call fails: null after the context cast, anything else with a ClassCastException.
    @Override
    public void encode(Object event, Object to) {
        if (event == null) {
            EncoderContext context = (EncoderContext) to;
            // throw null raises a NullPointerException; a to of another type fails first at the
            // EncoderContext cast with ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}
