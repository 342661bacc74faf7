/*
 * Counts permits under the object's lock and keeps suspended continuations in a FIFO queue.
 * acquire either takes a permit at once or queues the continuation and reports suspension. release
 * either gives its permit to the oldest waiter or returns it to the count.
 */
package sync;

import base.Unit;

import continuations.Continuation;

import coroutines.Dispatcher;

import intrinsics.CoroutineSingletons;

import java.util.ArrayDeque;

/**
 * Permits for coroutines: acquire suspends while none is free, and release hands a permit to the
 * longest waiter first.
 */
public class Semaphore {
    private int permits;
    /**
     * Waiters are kept in arrival order; poll takes the oldest first.
     */
    private final ArrayDeque<Continuation> waiters = new ArrayDeque<>();

    public Semaphore(int permits) {
        this.permits = permits;
    }

    /**
     * Never queues: it returns false right away when no permit is free.
     */
    public final synchronized boolean tryAcquire() {
        if (permits == 0) {
            return false;
        }
        permits--;
        return true;
    }

    public final Object acquire(Continuation continuation) {
        synchronized (this) {
            if (permits > 0) {
                permits--;
                return Unit.INSTANCE;
            }
            // The waiter is queued under the lock, so a release running at the same time cannot
            // miss it.
            waiters.add(continuation);
        }
        // The caller must suspend; release later resumes it with Unit.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public final void release() {
        Continuation next;
        synchronized (this) {
            // A waiter is resumed without raising permits, so the released permit passes straight
            // to it. The resume happens outside the lock.
            next = waiters.poll();
            if (next == null) {
                permits++;
                return;
            }
        }
        Dispatcher.resume(next, Unit.INSTANCE);
    }
}
