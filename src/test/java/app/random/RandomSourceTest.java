/*
 * Checks that the random holder picks its provider from the API level Robolectric reports, and
 * that the thread-local source returns the same Random on repeated calls in one thread but a
 * different one in another thread.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformVersion;
import randomimpl.DefaultRandomProvider;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {
    @Test
    public void providerFollowsTheApiLevel() {
        // Robolectric runs this test at API level 35, and the provider type asserted next depends
        // on that level.
        assertEquals(Integer.valueOf(35), PlatformVersion.apiLevel);
        assertTrue(RandomHolder.provider instanceof DefaultRandomProvider);
        RandomHolder.DEFAULT.nextInt();
    }

    @Test
    public void threadLocalSourceKeepsOneRandomPerThread() throws Exception {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.random();
        assertSame(mine, source.random());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.random()));
        thread.start();
        // join makes the other thread's result visible before the comparison.
        thread.join();
        assertNotSame(mine, other.get());
    }
}
