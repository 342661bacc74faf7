package common;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskSource;

/**
 * A task body chosen by kind. Kind 10 gets the push token and completes the source with it, or
 * with the failure.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public IndexedRunnable(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        TaskSource source = (TaskSource) target;
        try {
            source.setResult(((FirebaseMessaging) owner).blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
