package tasks;

/** The task that a TaskSource completes. */
public final class TaskImpl extends PendingTask {
}
