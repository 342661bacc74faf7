package surface;

import media.ResultCallback;

/** An external surface's events: its result for a listener, now or after count frames. */
public interface SurfaceCallback {
    void onResult(SurfaceListener listener, ResultCallback callback);

    void onResultLater(SurfaceListener listener, boolean flag, int count);
}
