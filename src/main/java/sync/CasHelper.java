package sync;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CasHelper {
    // Retries a compareAndSet that failed while the field still holds expected (a spurious
    // failure); false only when the field holds something else.
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object holder, Object expected, Object update) {
        while (!updater.compareAndSet(holder, expected, update)) {
            if (updater.get(holder) != expected) return false;
        }
        return true;
    }
}
