package dispatch;

import java.util.concurrent.Executor;

/** Runs posted tasks. */
public interface TaskExecutor extends Executor {
}
