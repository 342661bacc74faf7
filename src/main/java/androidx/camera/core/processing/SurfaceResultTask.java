/*
 * Holds three untyped references and, on run, casts owner to PluginHandler, takes its first field
 * as the SurfaceCallback and calls onResult with the listener and the callback.
 */
package androidx.camera.core.processing;

import app.plugin.PluginHandler;
import media.ResultCallback;
import surface.SurfaceCallback;
import surface.SurfaceListener;

/** Kind 7: gives the owner's surface callback result to the listener. */
public final class SurfaceResultTask implements Runnable {
    public final Object owner;
    public final Object listener;
    public final Object callback;
    public final int kind;

    public SurfaceResultTask(Object owner, Object listener, Object callback, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * The casts happen only here, so wrong types fail with ClassCastException when run, not when
     * built.
     */
    @Override
    public void run() {
        ((SurfaceCallback) ((PluginHandler) owner).first).onResult((SurfaceListener) listener, (ResultCallback) callback);
    }
}
