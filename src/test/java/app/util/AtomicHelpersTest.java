/*
 * Checks two helpers that atomically update the fields of a result holder and its waiter nodes:
 * one built from AtomicReferenceFieldUpdater instances passed in, and one unsafe-based. Each test
 * compare-and-sets the waiters, listeners and value fields, sets a waiter's thread and next link,
 * and swaps the waiter and listener lists for their sentinel values. Compare-and-set succeeds only
 * when the current field matches the expected reference.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import org.junit.Test;

public class AtomicHelpersTest {
    @Test
    public void fieldUpdatersSwapAndCompareAndSetTheHoldersFields() {
        // The five updaters are passed in the order thread, next, waiters, listeners, value,
        // matching the fields a, b, j, i and h read back below.
        StateFieldUpdaters updaters = new StateFieldUpdaters(
                AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, Thread.class, "a"),
                AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, WaitNode.class, "b"),
                AtomicReferenceFieldUpdater.newUpdater(AsyncResult.class, WaitNode.class, "j"),
                AtomicReferenceFieldUpdater.newUpdater(AsyncResult.class, ListenerNode.class, "i"),
                AtomicReferenceFieldUpdater.newUpdater(AsyncResult.class, Object.class, "h"));
        StateHolder holder = new StateHolder();
        WaiterNode waiter = new WaiterNode();
        ListenerEntry listener = new ListenerEntry();

        assertTrue(updaters.casWaiters(holder, null, waiter));
        // Fails because waiters is no longer null; the expected value is compared by reference.
        assertFalse(updaters.casWaiters(holder, null, new WaiterNode()));
        assertTrue(updaters.casListeners(holder, null, listener));
        assertTrue(updaters.casValue(holder, null, "done"));
        assertFalse(updaters.casValue(holder, null, "again"));
        assertSame("done", holder.h);
        updaters.setThread(waiter, Thread.currentThread());
        updaters.setNext(waiter, WaiterNode.SENTINEL);
        assertSame(Thread.currentThread(), waiter.a);
        assertSame(WaiterNode.SENTINEL, waiter.b);
        // Each swap returns the old head and leaves the sentinel in its place, so swapping
        // listeners a second time returns the sentinel itself.
        assertSame(waiter, updaters.swapWaiters(holder));
        assertSame(WaiterNode.SENTINEL, holder.j);
        assertSame(listener, updaters.swapListeners(holder));
        assertSame(ListenerEntry.SENTINEL, updaters.swapListeners(holder));
    }

    @Test
    public void unsafeHelperSwapsAndCompareAndSetsTheResultsFields() {
        UnsafeAtomicHelper helper = new UnsafeAtomicHelper();
        AsyncResult task = new AsyncResult();
        WaitNode waiter = new WaitNode();
        ListenerNode listener = new ListenerNode();

        assertTrue(helper.casWaiters(task, null, waiter));
        assertFalse(helper.casWaiters(task, null, new WaitNode()));
        assertTrue(helper.casListeners(task, null, listener));
        assertTrue(helper.casValue(task, null, "done"));
        // Fails because the expected "other" is not the stored "done".
        assertFalse(helper.casValue(task, "other", "again"));
        assertSame("done", task.h);
        helper.putThread(waiter, Thread.currentThread());
        helper.putNext(waiter, null);
        assertSame(Thread.currentThread(), waiter.a);
        assertNull(waiter.b);
        assertSame(waiter, helper.swapWaiters(task));
        assertSame(WaitNode.TOMBSTONE, task.j);
        // Once drained, a further swap returns the tombstone left by the first one.
        assertSame(WaitNode.TOMBSTONE, helper.swapWaiters(task));
        assertSame(listener, helper.swapListeners(task));
        assertSame(ListenerNode.TOMBSTONE, task.i);
    }
}
