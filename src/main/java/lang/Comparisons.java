package lang;

/**
 * Null-safe equality.
 */
public abstract class Comparisons {
    public static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
