package wrappers;

/**
 * Collects the value a KeyWrapper is built from.
 */
public class WrapperBuilder {
    public Object value;
}
