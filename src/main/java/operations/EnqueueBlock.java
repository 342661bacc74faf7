package operations;

import scheduling.ErrorHandler;
import workqueue.TaskQueue;

/**
 * The enqueue operation. Kind 5, the one made here, enqueues the server availability check as
 * unique periodic work, replacing any earlier work of that name.
 */
public final class EnqueueBlock implements Runnable {
    public final int kind;
    public final TaskQueue queue;
    public final ErrorHandler request;

    public EnqueueBlock(int kind, TaskQueue queue, ErrorHandler request) {
        this.kind = kind;
        this.queue = queue;
        this.request = request;
    }

    @Override
    public void run() {
        queue.enqueueUniquePeriodic("coretime_server_availability", request);
    }
}
