package messaging;

import java.util.concurrent.Executor;

public final class SyncExecutor {
    /** Runs each command at once, on the calling thread. */
    public static final Executor EXECUTOR = Runnable::run;

    private SyncExecutor() {
    }
}
