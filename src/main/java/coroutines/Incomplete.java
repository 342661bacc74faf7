package coroutines;

import functions.Function1;

/**
 * The state of a job that has not completed: the completion handlers added so far, the latest
 * first. EMPTY ends the list.
 */
public final class Incomplete {
    public static final Incomplete EMPTY = new Incomplete(null, null);

    public final Function1 handler;
    public final Incomplete next;

    public Incomplete(Function1 handler, Incomplete next) {
        this.handler = handler;
        this.next = next;
    }
}
