package app.util;

/**
 * WaitNode under the name StateFieldUpdaters uses, with its own sentinel.
 */
public class WaiterNode extends WaitNode {
    public static final WaiterNode SENTINEL = new WaiterNode();
}
