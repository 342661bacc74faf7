/*
 * A producer-side handle whose task completes through exactly one setter call.
 */
package tasks;

/** Completes its task once. */
public final class TaskSource {
    public final TaskImpl task = new TaskImpl();

    /**
     * Calling either setter a second time throws IllegalStateException.
     */
    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
