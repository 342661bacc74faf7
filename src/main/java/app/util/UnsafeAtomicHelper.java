/*
 * Performs the atomic and plain field updates that AsyncResult and WaitNode need, through
 * sun.misc.Unsafe and field offsets resolved once when the class loads. The two swap methods loop
 * on compare-and-swap to replace a list head with its tombstone. putNext and putThread are plain
 * stores on a wait node, while the cas methods delegate to UnsafeCas with the matching offset.
 */
package app.util;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers;
import common.AtomicOps;
import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicOps {
    public static final Unsafe UNSAFE;
    public static final long listenersOffset;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final long waitersOffset;

    static {
        Unsafe unsafe;
        try {
            // getUnsafe throws SecurityException when its caller was not loaded by the bootstrap
            // class loader, which is the usual case for application classes.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException securityException) {
            // Direct access was denied; fall back to a privileged lookup.
            try {
                unsafe = AccessController.doPrivileged(new UnsafeLookup());
            } catch (PrivilegedActionException privilegedException) {
                ThrowHelpers.runtimeFailure("Could not initialize intrinsics", privilegedException.getCause());
                throw null;
            }
        }
        try {
            // Offsets are found by the declared names j, i and h on AsyncResult and a and b on
            // WaitNode; renaming any of these fields makes class loading fail with the
            // NoSuchFieldException wrapped below.
            waitersOffset = unsafe.objectFieldOffset(AsyncResult.class.getDeclaredField("j"));
            listenersOffset = unsafe.objectFieldOffset(AsyncResult.class.getDeclaredField("i"));
            valueOffset = unsafe.objectFieldOffset(AsyncResult.class.getDeclaredField("h"));
            threadOffset = unsafe.objectFieldOffset(WaitNode.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(WaitNode.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException fieldException) {
            throw new RuntimeException(fieldException);
        }
    }

    // Swaps in the tombstone and returns the previous listeners.
    @Override
    public final ListenerNode swapListeners(AsyncResult task) {
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        while (true) {
            // Reads field i directly, the field listenersOffset points at; a failed CAS means
            // another thread changed it, so the loop reloads and retries. Once the tombstone is in
            // place, later calls return the tombstone itself.
            ListenerNode current = task.i;
            if ((tombstone == current) || (casListeners(task, current, tombstone))) {
                return current;
            }
        }
    }

    // Swaps in the tombstone and returns the previous waiters.
    @Override
    public final WaitNode swapWaiters(AsyncResult task) {
        WaitNode tombstone = WaitNode.TOMBSTONE;
        while (true) {
            // Same loop over field j: a second call finds the tombstone already there and returns
            // it unchanged.
            WaitNode current = task.j;
            if ((tombstone == current) || (casWaiters(task, current, tombstone))) {
                return current;
            }
        }
    }

    @Override
    public final void putNext(WaitNode waiter, WaitNode next) {
        // putObject is a plain store with no volatile ordering, unlike the compare-and-swap
        // methods below.
        UNSAFE.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void putThread(WaitNode waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean casListeners(AsyncResult task, ListenerNode expect, ListenerNode update) {
        return UnsafeCas.compareAndSwap(UNSAFE, task, listenersOffset, expect, update);
    }

    @Override
    public final boolean casValue(AsyncResult task, Object expect, Object update) {
        return UnsafeCas.compareAndSwap(UNSAFE, task, valueOffset, expect, update);
    }

    @Override
    public final boolean casWaiters(AsyncResult task, WaitNode expect, WaitNode update) {
        return UnsafeCas.compareAndSwap(UNSAFE, task, waitersOffset, expect, update);
    }
}
