package util;

import java.util.Collections;
import java.util.List;

/**
 * Wraps a channel handler's return value in the one-element list [result] it replies with.
 */
public final class ResultUtil {
    private ResultUtil() {
    }

    public static List<Object> wrapResult(Object result) {
        return Collections.singletonList(result);
    }
}
