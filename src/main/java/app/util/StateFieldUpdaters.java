/*
 * Implements the StateUpdater operations with five AtomicReferenceFieldUpdater objects supplied by
 * the caller: one each for a WaiterNode's thread and next links and for a StateHolder's waiters,
 * listeners and value. The swap methods atomically replace a holder's waiters or listeners with
 * the shared SENTINEL and return what was there before. The compare-and-set methods go through
 * CasHelper, and the node setters use lazySet, an ordered write that other threads may see only
 * later.
 */
package app.util;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateFieldUpdaters extends sync.StateUpdater {

    /**
     * The constructor does not check which field each updater targets, so the five arguments must
     * be passed in the declared order or the methods will update the wrong fields.
     */
    public final AtomicReferenceFieldUpdater threadUpdater;

    public final AtomicReferenceFieldUpdater nextUpdater;

    public final AtomicReferenceFieldUpdater waitersUpdater;

    public final AtomicReferenceFieldUpdater listenersUpdater;

    public final AtomicReferenceFieldUpdater valueUpdater;

    public StateFieldUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override // sync.StateUpdater
    public final ListenerEntry swapListeners(StateHolder holder) {
        ListenerEntry sentinel = ListenerEntry.SENTINEL;
        // getAndSet makes the exchange atomic: if two callers race, the first gets the previous
        // list and the second gets SENTINEL, which the first has just stored.
        ListenerEntry previous = (ListenerEntry) this.listenersUpdater.getAndSet(holder, sentinel);
        return previous;
    }

    @Override // sync.StateUpdater
    public final WaiterNode swapWaiters(StateHolder holder) {
        WaiterNode sentinel = WaiterNode.SENTINEL;
        // Same atomic exchange as swapListeners, so only one caller can receive the real waiter
        // list before it becomes SENTINEL.
        WaiterNode previous = (WaiterNode) this.waitersUpdater.getAndSet(holder, sentinel);
        return previous;
    }

    @Override // sync.StateUpdater
    public final void setNext(WaiterNode node, WaiterNode next) {
        // lazySet keeps ordering with earlier writes but gives no immediate visibility, so it fits
        // only where the node is not yet visible to other threads or where later publication makes
        // it visible.
        this.nextUpdater.lazySet(node, next);
    }

    @Override // sync.StateUpdater
    public final void setThread(WaiterNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override // sync.StateUpdater
    public final boolean casListeners(StateHolder holder, ListenerEntry expected, ListenerEntry update) {
        // Returns true only if the holder's listeners field still held expected when the swap
        // happened; on false nothing changes and the caller sees the other thread's update.
        return sync.CasHelper.compareAndSet(this.listenersUpdater, holder, expected, update);
    }

    @Override // sync.StateUpdater
    public final boolean casValue(StateHolder holder, Object expected, Object update) {
        // Same contract for the value field: the update is stored only if the current value is
        // still expected.
        return sync.CasHelper.compareAndSet(this.valueUpdater, holder, expected, update);
    }

    @Override // sync.StateUpdater
    public final boolean casWaiters(StateHolder holder, WaiterNode expected, WaiterNode update) {
        // Succeeds only when the waiters field still equals expected, which lets callers push or
        // unlink nodes without locks.
        return sync.CasHelper.compareAndSet(this.waitersUpdater, holder, expected, update);
    }
}
