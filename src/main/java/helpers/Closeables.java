package helpers;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a resource after its block; a failure to close is added to the block's failure, if any.
 */
public abstract class Closeables {
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
