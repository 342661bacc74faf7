package coroutines;

/**
 * The failure of a job, and the failure a continuation is resumed with.
 */
public final class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
