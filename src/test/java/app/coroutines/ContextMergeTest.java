/*
 * Runs the merge coroutine under runBlocking with a collector that records each emission, and
 * checks which element comes out. It expects the first element unlike the fallback, or the
 * fallback itself when none differs or none is given.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class ContextMergeTest {
    private static Object collect(ContextElement... elements) throws Exception {
        List<ContextElement> emitted = new ArrayList<>();
        FlowCollector<ContextElement> collector = (value, continuation) -> {
            emitted.add(value);
            return Unit.INSTANCE;
        };
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ContextMergeCoroutineKt.ContextMergeCoroutine(collector, elements, continuation));
        // Exactly one emission is expected for every input, the empty array included.
        assertEquals(1, emitted.size());
        return emitted.get(0);
    }

    @Test
    public void emitsTheFirstElementUnlikeTheFallbackElseTheFallback() throws Exception {
        ContextElement fallback = ContextDefaults.fallback;
        ContextElement first = new ContextElement();
        // The third element also differs from the fallback, so getting first back shows that order
        // decides.
        assertEquals(first, collect(fallback, first, new ContextElement()));
        assertEquals(fallback, collect(fallback, fallback));
        assertEquals(fallback, collect());
    }
}
