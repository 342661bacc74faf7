package tasks;

/** Turns a complete task into the value of the task that continueWith returns. */
public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
