/*
 * Loads each listed encoder class in app.util by reflection, reads its public static INSTANCE
 * field and checks how encode fails on bad input. A null event with a valid context must throw
 * NullPointerException. A context of the wrong type must throw ClassCastException, and so must a
 * plain String event. The list is walked in full, so one class without INSTANCE fails the whole
 * test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FieldEncodersTest {
    private static final String[] ENCODERS = {"BasicEventConfig", "ExtendedEventConfig", "MinimalEventConfig",
            "NonaryEventConfig", "OctonaryEventConfig", "PrimaryEventConfig", "QuaternaryEventConfig",
            "QuinaryEventConfig", "SecondaryEventConfig", "SenaryEventConfig", "SeptenaryEventConfig",
            "SingleEventConfig", "TertiaryEventConfig", "FiveOptionRegistrar", "FourFieldEncoder",
            "FourOptionRegistrar", "FourTagEncoder", "OneOptionRegistrar", "QuadFieldEncoder", "SingleTagEncoder",
            "ThreeOptionRegistrar", "ThreeOptionRegistrarB", "ThreeOptionRegistrarD", "ThreeTagEncoder",
            "TwoOptionRegistrar", "TwoOptionRegistrarB", "TwoOptionRegistrarC", "TwoTagEncoder"};

    /**
     * Passes only when call throws a RuntimeException of exactly the expected class, since a
     * subclass fails the equality check. The fail call throws an AssertionError, which this catch
     * does not take, so a call that returns normally fails the test.
     */
    private static void assertThrows(Class<?> expected, Runnable call) {
        try {
            call.run();
            fail("no " + expected.getSimpleName());
        } catch (RuntimeException e) {
            assertEquals(expected, e.getClass());
        }
    }

    @Test
    public void eachEncoderLoadsItsTagsAndThrowsAsDocumented() throws Exception {
        encoders.EncoderContext context = new encoders.EncoderContext() {
        };
        for (String name : ENCODERS) {
            encoding.ValueEncoder encoder =
                    (encoding.ValueEncoder) Class.forName("app.util." + name).getField("INSTANCE").get(null);
            assertThrows(NullPointerException.class, () -> encoder.encode(null, context));
            assertThrows(ClassCastException.class, () -> encoder.encode(null, "not a context"));
            assertThrows(ClassCastException.class, () -> encoder.encode("event", context));
        }
    }
}
