package sync;

/**
 * A lock for coroutines: one permit.
 */
public final class Mutex extends Semaphore {
    public Mutex() {
        super(1);
    }
}
