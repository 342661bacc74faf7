package workexec;

import workqueue.TaskQueue;

/**
 * The cancel-by-name operation. Kind 0, the one made here, cancels the server availability check.
 */
public final class CancelBlock implements Runnable {
    public final TaskQueue queue;
    public final int kind;

    public CancelBlock(TaskQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        queue.cancel("coretime_server_availability", null);
    }
}
