package workimpl;

import android.content.Context;

/**
 * The work queue under its other name; workqueue.TaskQueue.getInstance makes this one.
 */
public final class TaskQueue extends workqueue.TaskQueue {
    public TaskQueue(Context context) {
        super(context);
    }
}
