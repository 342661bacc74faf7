package common;

import app.util.AsyncResult;
import app.util.ListenerNode;
import app.util.WaitNode;

/**
 * The atomic operations on an AsyncResult's listeners, value and waiters, and on a waiter's links.
 */
public abstract class AtomicOps {
    public abstract ListenerNode swapListeners(AsyncResult task);

    public abstract WaitNode swapWaiters(AsyncResult task);

    public abstract void putNext(WaitNode waiter, WaitNode next);

    public abstract void putThread(WaitNode waiter, Thread thread);

    public abstract boolean casListeners(AsyncResult task, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(AsyncResult task, Object expect, Object update);

    public abstract boolean casWaiters(AsyncResult task, WaitNode expect, WaitNode update);
}
