package sync;

import app.util.ListenerEntry;
import app.util.StateHolder;
import app.util.WaiterNode;

/**
 * The atomic operations on a StateHolder's listeners, value and waiters, and on a waiter's links.
 */
public abstract class StateUpdater {
    public abstract ListenerEntry swapListeners(StateHolder holder);

    public abstract WaiterNode swapWaiters(StateHolder holder);

    public abstract void setNext(WaiterNode node, WaiterNode next);

    public abstract void setThread(WaiterNode node, Thread thread);

    public abstract boolean casListeners(StateHolder holder, ListenerEntry expected, ListenerEntry update);

    public abstract boolean casValue(StateHolder holder, Object expected, Object update);

    public abstract boolean casWaiters(StateHolder holder, WaiterNode expected, WaiterNode update);
}
