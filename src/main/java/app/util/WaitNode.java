package app.util;

/**
 * A thread waiting for an AsyncResult: a the thread, b the next waiter. TOMBSTONE marks a list
 * that takes no more waiters.
 */
public class WaitNode {
    public static final WaitNode TOMBSTONE = new WaitNode();

    public volatile Thread a;
    public volatile WaitNode b;
}
