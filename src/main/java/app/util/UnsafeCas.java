package app.util;

import sun.misc.Unsafe;

public final class UnsafeCas {
    // Retries a compareAndSwap that failed while the field still holds expect (a spurious
    // failure); false only when the field holds something else.
    public static boolean compareAndSwap(Unsafe unsafe, Object holder, long offset, Object expect, Object update) {
        while (!unsafe.compareAndSwapObject(holder, offset, expect, update)) {
            if (unsafe.getObject(holder, offset) != expect) return false;
        }
        return true;
    }
}
