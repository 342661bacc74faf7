package errors;

import java.util.Arrays;
import java.util.List;

/**
 * Builds the error reply a channel handler sends back: the list [code, message, details].
 */
public final class ErrorBuilder {
    private ErrorBuilder() {
    }

    public static List<Object> build(Object[] parts) {
        return Arrays.asList(parts);
    }
}
