/*
 * Static helpers that each throw an unchecked exception and never return normally.
 */
package checks;

/**
 * Throws the failures of precondition checks.
 */
public class Failures {
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Throws with no message.
     */
    public static void fail() {
        throw new IllegalArgumentException();
    }
}
