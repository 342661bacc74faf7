/*
 * Builds a nested detector message through its builders, then reads the built fields back by
 * reflection. It checks that each set value lands where expected and that an unset confidence
 * takes its default. A second test checks that a builder reused after build leaves the message it
 * built earlier unchanged.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;

public class DetectorOptionsTest {
    /**
     * Reads a private field by its declared name, so the assertions see message state without
     * getters. It looks only in the message's own class, so a field declared in a superclass would
     * throw NoSuchFieldException.
     */
    private static Object field(Object message, String name) throws Exception {
        Field field = message.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(message);
    }

    @Test
    public void builtDetectorHoldsTheValuesSet() throws Exception {
        // The same model bytes go to both the settings and the rules, so assertSame can show that
        // each holds that very object.
        ByteString model = new ByteString(new byte[]{1, 2});
        ByteString fallback = new ByteString(new byte[]{3});
        ImageConfigBuilder settings = ImageConfig.newBuilder();
        settings.setModel(model);
        settings.setFallback(fallback);
        TuningBuilder tuning = Tuning.newBuilder();
        tuning.setStart(3);
        tuning.setEnd(9);
        tuning.addWeight(0.5f);
        tuning.addOffset(-1f);
        TuningListBuilder group = TuningList.newBuilder();
        group.addTuning(tuning);
        GroupBuilder rules = Rules.newBuilder();
        rules.addGroup(group);
        rules.setModel(model);
        DetectorBuilder detector = Detector.newBuilder();
        detector.setSettings(settings);
        detector.setRules(rules);

        Detector built = (Detector) detector.build();
        ImageConfig config = (ImageConfig) field(built, "settings");
        assertSame(model, field(config, "model"));
        assertSame(fallback, field(config, "fallback"));
        // Confidence is never set, so 0.85 is the default the built settings carry. A delta of 0
        // demands that exact float.
        assertEquals(0.85f, (float) field(config, "confidence"), 0f);
        Rules builtRules = (Rules) field(built, "rules");
        assertSame(model, field(builtRules, "model"));
        TuningList builtGroup = (TuningList) ((List<?>) field(builtRules, "groups")).get(0);
        Tuning builtTuning = (Tuning) ((List<?>) field(builtGroup, "tunings")).get(0);
        assertEquals(3, field(builtTuning, "start"));
        assertEquals(9, field(builtTuning, "end"));
        // The presence field is checked as one whole value after both scalar setters, start and
        // end, have run.
        assertEquals(3, field(builtTuning, "bitField0"));
        assertEquals(List.of(0.5f), field(builtTuning, "weights"));
        assertEquals(List.of(-1f), field(builtTuning, "offsets"));
    }

    @Test
    public void builderReusedAfterBuildLeavesTheBuiltMessageAsItWas() throws Exception {
        TuningBuilder builder = Tuning.newBuilder();
        builder.addWeight(1f);
        builder.setStart(1);
        // The first message must not share the builder's weight list, or the add after this build
        // would show up in first's weights.
        Tuning first = (Tuning) builder.build();
        builder.addWeight(2f);
        builder.setStart(2);
        Tuning second = (Tuning) builder.build();

        assertEquals(List.of(1f), field(first, "weights"));
        assertEquals(1, field(first, "start"));
        // The second message carries both adds, so the builder keeps its accumulated list across a
        // build rather than starting empty.
        assertEquals(List.of(1f, 2f), field(second, "weights"));
        assertEquals(2, field(second, "start"));
        // The shared empty lists of a fresh message are copied before an add, never written.
        assertEquals(List.of(), field(Tuning.newBuilder().build(), "weights"));
        assertEquals(List.of(), field(Tuning.newBuilder().build(), "offsets"));
    }
}
