/*
 * Holds the process-wide dispatchers; IO is the very object DEFAULT is, so work sent to either
 * runs on one scheduler.
 */
package coroutines;

import android.os.Handler;
import android.os.Looper;

import scheduling.DefaultScheduler;

public final class Dispatchers {
    public static final DefaultScheduler DEFAULT = new DefaultScheduler();
    public static final Dispatcher IO = DEFAULT;
    // Posts to the main thread's looper.
    public static final Dispatcher MAIN = new Dispatcher(task -> new Handler(Looper.getMainLooper()).post(task));

    private Dispatchers() {
    }
}
