/*
 * Null-safe equality, where two nulls count as equal.
 */
package runtime;

import java.util.Objects;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
