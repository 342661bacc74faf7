package androidx.work;

import android.content.Context;

/**
 * Stand-in for WorkManager's Worker base: a holds the application context; the scheduler
 * (workqueue.TaskQueue) creates the worker and calls doWork() when it is due.
 */
public abstract class Worker {
    public final Context a;

    public Worker(Context context, WorkerParameters workerParams) {
        this.a = context;
    }

    public abstract Object doWork();
}
