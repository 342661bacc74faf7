package share;

import app.plugin.PluginHandler;
import channel.EventEmitter;

/** Kind 22: sends the event to the scanner stream's emitter, if one listens. */
public final class MainThreadTask implements Runnable {
    public final PluginHandler handler;
    public final Object event;

    public MainThreadTask(int kind, PluginHandler handler, Object event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        EventEmitter emitter = (EventEmitter) handler.first;
        if (emitter != null) {
            emitter.success(event);
        }
    }
}
