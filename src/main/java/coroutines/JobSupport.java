package coroutines;

import continuations.CoroutineElement;

import functions.Function1;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job: Incomplete until it completes once, with a value or a CompletedExceptionally. It is the
 * element of a context under the key JobSupport.class.
 */
public class JobSupport implements CoroutineElement {
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "state");

    private volatile Object state = Incomplete.EMPTY;

    @Override
    public final Object getKey() {
        return JobSupport.class;
    }

    public final boolean isCompleted() {
        return !(state instanceof Incomplete);
    }

    // The handler gets the failure's cause, or null after a normal completion; at once when the
    // job is already done.
    public final void invokeOnCompletion(Function1 handler) {
        while (true) {
            Object current = state;
            if (!(current instanceof Incomplete)) {
                handler.invoke(causeOf(current));
                return;
            }
            if (STATE.compareAndSet(this, current, new Incomplete(handler, (Incomplete) current))) {
                return;
            }
        }
    }

    // Only the first completion counts; it runs the handlers in the order they were added.
    public final boolean makeCompleting(Object proposedUpdate) {
        while (true) {
            Object current = state;
            if (!(current instanceof Incomplete)) {
                return false;
            }
            if (STATE.compareAndSet(this, current, proposedUpdate)) {
                ArrayList<Function1> handlers = new ArrayList<>();
                for (Incomplete node = (Incomplete) current; node != Incomplete.EMPTY; node = node.next) {
                    handlers.add(0, node.handler);
                }
                for (Function1 handler : handlers) {
                    handler.invoke(causeOf(proposedUpdate));
                }
                return true;
            }
        }
    }

    public final void cancel(Throwable cause) {
        makeCompleting(new CompletedExceptionally(cause != null ? cause : new CancellationException("Job was cancelled"), false));
    }

    private static Throwable causeOf(Object state) {
        return state instanceof CompletedExceptionally ? ((CompletedExceptionally) state).cause : null;
    }
}
