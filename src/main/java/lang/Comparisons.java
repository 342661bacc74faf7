package lang;

import util.Equality;

/**
 * Null-safe equality under its other name.
 */
public abstract class Comparisons {
    public static boolean same(Object first, Object second) {
        return Equality.equal(first, second);
    }
}
