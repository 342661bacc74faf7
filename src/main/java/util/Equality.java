package util;

/**
 * Null-safe equality of the value classes' fields.
 */
public final class Equality {
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
