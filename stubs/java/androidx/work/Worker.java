package androidx.work;

import android.content.Context;

/**
 * Stand-in for WorkManager's Worker base: appContext holds the application context; the scheduler
 * (workqueue.TaskQueue) creates the worker and calls doWork() when it is due.
 */
public abstract class Worker {
    public final Context appContext;

    public Worker(Context context, WorkerParameters workerParams) {
        this.appContext = context;
    }

    public abstract Object doWork();
}
