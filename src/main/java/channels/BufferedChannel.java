package channels;

import java.util.ArrayDeque;

/**
 * A queue of elements without a bound. Once closed it takes no more, and its remaining elements
 * can still be received.
 */
public final class BufferedChannel {
    private final ArrayDeque<Object> elements = new ArrayDeque<>();
    public volatile ClosedState closed;

    public synchronized boolean trySend(Object element) {
        if (closed != null) {
            return false;
        }
        elements.add(element);
        return true;
    }

    // The next element; null when there is none yet, the ClosedState when there will be none.
    public synchronized Object tryReceive() {
        Object element = elements.poll();
        return element != null ? element : closed;
    }

    public synchronized boolean isEmpty() {
        return elements.isEmpty();
    }

    public synchronized void close(Throwable cause, boolean cancel) {
        if (closed == null) {
            closed = new ClosedState(cause);
        }
    }
}
