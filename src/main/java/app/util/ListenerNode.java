package app.util;

/**
 * A listener of an AsyncResult. TOMBSTONE marks a list that takes no more listeners.
 */
public class ListenerNode {
    public static final ListenerNode TOMBSTONE = new ListenerNode();
}
