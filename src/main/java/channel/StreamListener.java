package channel;

/** Handles an event stream's listen (with the emitter for its events) and cancel. */
public interface StreamListener {
    void setHandler(Object arguments, EventEmitter emitter);

    void onCancel();
}
