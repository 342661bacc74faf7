package app.util;

/**
 * ListenerNode under the name StateFieldUpdaters uses, with its own sentinel.
 */
public class ListenerEntry extends ListenerNode {
    public static final ListenerEntry SENTINEL = new ListenerEntry();
}
