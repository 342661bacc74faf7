package listeners;

import common.ChannelResult;

import tasks.CompletionListener;
import tasks.PendingTask;

/**
 * Answers a method call with the failure of a task. Kind 4 is the push token request.
 */
public final class FailureListener implements CompletionListener {
    public final ChannelResult result;
    public final int kind;

    public FailureListener(ChannelResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        Exception exception = task.getException();
        result.error("token_failed", exception != null ? exception.getMessage() : null, null);
    }
}
