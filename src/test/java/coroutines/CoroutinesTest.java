/*
 * Checks coroutine support classes directly. A launched block runs on a pool thread and completes
 * a deferred that runBlocking waits on. A failure stored in a deferred is rethrown as the same
 * exception object. A Mutex whose permit is taken suspends a second acquirer and resumes it on
 * release.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import async.TaskScope;

import base.Unit;

import continuations.EmptyContext;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendBlock;

import org.junit.Test;

import sync.Mutex;

public class CoroutinesTest {
    @Test
    public void launchedBlockRunsOnThePoolAndResumesAWaiter() throws Exception {
        CompletableDeferred name = Coroutines.completableDeferred();
        Function2 block = (scope, continuation) -> name.makeCompleting(Thread.currentThread().getName());
        CoroutineLauncher.launch(new TaskScope(EmptyContext.INSTANCE), null, null, block, 3);
        Object value = Coroutines.runBlocking(null, new SuspendBlock(name, null, 11));
        // The recorded thread name shows the block ran on a DefaultDispatcher pool thread, not on
        // the test thread.
        assertTrue((String) value, ((String) value).startsWith("DefaultDispatcher"));

        CompletableDeferred failed = Coroutines.completableDeferred();
        IllegalStateException cause = new IllegalStateException();
        CoroutineLauncher.launch(new TaskScope(Dispatchers.IO), null, null,
                (scope, continuation) -> failed.makeCompleting(new CompletedExceptionally(cause, false)), 3);
        try {
            Coroutines.runBlocking(Dispatchers.IO, new SuspendBlock(failed, null, 11));
            fail();
        } catch (IllegalStateException e) {
            assertSame(cause, e);
        }
    }

    @Test
    public void mutexHandsItsPermitToTheWaiter() throws Exception {
        Mutex mutex = new Mutex();
        // A free mutex is acquired at once and answers Unit, even with a null continuation.
        assertEquals(Unit.INSTANCE, mutex.acquire(null));
        CompletableDeferred resumed = Coroutines.completableDeferred();
        AbstractCoroutine waiter = new AbstractCoroutine(EmptyContext.INSTANCE) {
            @Override
            public void resumeWith(Object result) {
                resumed.makeCompleting(result);
            }
        };
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, mutex.acquire(waiter));
        assertTrue(!resumed.isCompleted());
        mutex.release();
        assertSame(Unit.INSTANCE, Coroutines.runBlocking(null, new SuspendBlock(resumed, null, 11)));
        // The released permit went straight to the waiter, so the mutex stays locked and
        // tryAcquire fails.
        assertTrue(!mutex.tryAcquire());
    }
}
