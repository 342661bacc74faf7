/*
 * Raises the error for a late-initialized property read before being set.
 */
package internals;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
