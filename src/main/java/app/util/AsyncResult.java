package app.util;

/**
 * The state of a pending result: j its waiters, i its listeners, h its value. The atomic helpers
 * find these fields by name.
 */
public class AsyncResult {
    public volatile WaitNode j;
    public volatile ListenerNode i;
    public volatile Object h;
}
