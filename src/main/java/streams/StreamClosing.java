package streams;

import helpers.Closeables;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing after a failure, under its other name.
 */
public abstract class StreamClosing {
    public static void closeSuppressing(Closeable closeable, Throwable cause) throws IOException {
        Closeables.closeFinally(closeable, cause);
    }
}
