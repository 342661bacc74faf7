package async;

import continuations.CoroutineContext;

import coroutines.CoroutineScope;

/**
 * A scope over a fixed context, such as a job and Dispatchers.MAIN for an activity.
 */
public final class TaskScope implements CoroutineScope {
    public final CoroutineContext context;

    public TaskScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
