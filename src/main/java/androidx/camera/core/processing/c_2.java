package androidx.camera.core.processing;

import app.plugin.PluginHandler;
import media.ResultCallback;
import surface.SurfaceCallback;
import surface.SurfaceListener;

/** Kind 7: gives the owner's surface callback result to the listener. */
public final class c_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public c_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SurfaceCallback) ((PluginHandler) a).first).onResult((SurfaceListener) b, (ResultCallback) c);
    }
}
