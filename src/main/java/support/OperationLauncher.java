/*
 * Starts a runnable on an executor and wraps it as a TaskOperation.
 */
package support;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import scheduling.WorkTracer;
import work.TaskOperation;

/**
 * Runs a work operation on the given executor.
 */
public abstract class OperationLauncher {
    public static TaskOperation launch(WorkTracer tracer, String label, Executor executor, Runnable block) {
        // Once the block has run, the future's get returns label as its value.
        FutureTask<Object> future = new FutureTask<>(block, label);
        executor.execute(future);
        return new TaskOperation(future);
    }
}
