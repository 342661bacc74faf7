package lang;

/**
 * A value that a block and its caller share.
 */
public final class ObjectHolder {
    public Object value;
}
