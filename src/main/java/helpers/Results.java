package helpers;

import coroutines.CompletedExceptionally;

/**
 * A continuation is resumed with its value, or with a CompletedExceptionally for a failure.
 */
public final class Results {
    private Results() {
    }

    // Gives the value back, or throws the failure's cause.
    public static Object throwOnFailure(Object result) {
        if (result instanceof CompletedExceptionally) {
            throw Results.<RuntimeException>sneaky(((CompletedExceptionally) result).cause);
        }
        return result;
    }

    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
