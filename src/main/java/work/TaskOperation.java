package work;

import java.util.concurrent.FutureTask;

/**
 * A launched work operation; future completes once it has run. operation is the handle callers
 * wait on, the operation itself.
 */
public final class TaskOperation {
    public final FutureTask<Object> future;
    public final TaskOperation operation = this;

    public TaskOperation(FutureTask<Object> future) {
        this.future = future;
    }
}
