package coroutines;

import continuations.Continuation;
import continuations.CoroutineElement;
import continuations.InterceptorKey;

import java.util.concurrent.Executor;

/**
 * Where a context's coroutines run: each start and resumption is a task for the executor.
 */
public class Dispatcher implements CoroutineElement {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final Object getKey() {
        return InterceptorKey.INSTANCE;
    }

    // Resumes on the continuation's dispatcher, or on this thread when its context has none.
    public static void resume(Continuation continuation, Object result) {
        Dispatcher dispatcher = (Dispatcher) continuation.getContext().get(InterceptorKey.INSTANCE);
        if (dispatcher == null) {
            continuation.resumeWith(result);
        } else {
            dispatcher.executor.execute(() -> continuation.resumeWith(result));
        }
    }
}
