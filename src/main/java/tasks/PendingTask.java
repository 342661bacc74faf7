/*
 * A one-shot task that stores its result or exception under its own lock. Listeners added before
 * completion are queued, and complete runs them. Listeners added after completion run at once on
 * the thread that adds them. The success, failure and continuation hooks are all built on
 * whenComplete and pass the actual work to an executor.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a result or an exception; listeners added before or after
 * completion run once it is complete.
 */
public class PendingTask {
    /**
     * Becomes true once complete has run and never goes back; result and exception are set at the
     * same moment.
     */
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * A failed task throws its exception here, wrapped in RuntimeException.
     */
    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * May only be called once; a second call throws IllegalStateException.
     */
    void complete(Object result, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            // The queue is copied and cleared under the lock, and the listeners run after the lock
            // is released. Each queued listener therefore runs exactly once.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    /**
     * If the task is already complete, the check under the lock fails and the listener runs right
     * here on the calling thread.
     */
    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    /**
     * Runs only on success; a failed task never calls this listener.
     */
    public PendingTask addOnSuccess(Executor executor, CompletionListener listener) {
        whenComplete(() -> {
            if (isSuccessful()) {
                executor.execute(() -> listener.onComplete(this));
            }
        });
        return this;
    }

    /** The listener runs on the main thread. */
    public PendingTask addOnFailure(CompletionListener listener) {
        whenComplete(() -> {
            if (!isSuccessful()) {
                TaskRunners.MAIN.execute(() -> listener.onComplete(this));
            }
        });
        return this;
    }

    /** A task completed with the continuation's value, or its exception. */
    public PendingTask continueWith(Executor executor, TaskContinuation continuation) {
        // The continuation runs whether this task succeeded or failed. Whatever then returns or
        // throws completes the returned task.
        TaskSource source = new TaskSource();
        whenComplete(() -> executor.execute(() -> {
            try {
                source.setResult(continuation.then(this));
            } catch (Exception error) {
                source.setException(error);
            }
        }));
        return source.task;
    }
}
