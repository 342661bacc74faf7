package coroutines;

import continuations.CoroutineContext;

import java.util.concurrent.CancellationException;

/**
 * A launched coroutine. Nobody waits for its outcome, so a failure other than a cancellation
 * goes to the thread's uncaught exception handler.
 */
public class StandaloneCoroutine extends AbstractCoroutine {
    // Every coroutine here is active from the start; a lazy one waits for a start in
    // AbstractCoroutine.start instead.
    public StandaloneCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext);
    }

    @Override
    public void resumeWith(Object result) {
        super.resumeWith(result);
        if (result instanceof CompletedExceptionally) {
            Throwable cause = ((CompletedExceptionally) result).cause;
            if (!(cause instanceof CancellationException)) {
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, cause);
            }
        }
    }
}
