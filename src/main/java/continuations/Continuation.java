package continuations;

/**
 * Where a suspended computation goes on: resumeWith takes the value, or a CompletedExceptionally
 * for a failure.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
