package messaging;

import tasks.TaskContinuation;

public final class ResponseContinuation {
    /** The response bundle of the request task. */
    public static final TaskContinuation CONTINUATION = task -> task.getResult();

    private ResponseContinuation() {
    }
}
