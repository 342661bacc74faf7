package scheduling;

import coroutines.Dispatcher;

import java.util.concurrent.Executors;

/**
 * The pool behind Dispatchers.DEFAULT and Dispatchers.IO: daemon threads, one more whenever
 * every thread is busy, so blocking work does not hold up other tasks.
 */
public final class DefaultScheduler extends Dispatcher {
    public DefaultScheduler() {
        super(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "DefaultDispatcher-worker");
            thread.setDaemon(true);
            return thread;
        }));
    }
}
