package tasks;

/** Told about a task once it is complete (or, when added for success or failure, that one). */
public interface CompletionListener {
    void onComplete(PendingTask task);
}
