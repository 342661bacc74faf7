/*
 * Wraps one onResultLater call as a Runnable so it can be posted to an executor, with the
 * listener, flag and count fixed at construction.
 */
package dispatch;

import surface.SurfaceCallback;
import surface.SurfaceListener;

/** Gives the surface callback's later result to the listener. */
public final class SurfaceTask implements Runnable {
    public final SurfaceCallback callback;
    public final SurfaceListener listener;
    public final boolean flag;
    public final int count;

    public SurfaceTask(SurfaceCallback callback, SurfaceListener listener, boolean flag, int count) {
        this.callback = callback;
        this.listener = listener;
        this.flag = flag;
        this.count = count;
    }

    @Override
    public void run() {
        // Each run repeats the same call.
        callback.onResultLater(listener, flag, count);
    }
}
