package util;

/** Failed preconditions: a bad argument or a bad state. */
public final class Logger {
    private Logger() {
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkFailed(String message) {
        throw new IllegalStateException(message);
    }
}
