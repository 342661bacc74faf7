/*
 * Throws IllegalStateException with the message when state is false.
 */
package common;

/**
 * Precondition checks.
 */
public final class Checks {
    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}
