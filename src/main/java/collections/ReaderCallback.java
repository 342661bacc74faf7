package collections;

import java.util.List;

/**
 * The shared empty list under its other name.
 */
public final class ReaderCallback {
    public static final List EMPTY = EmptyListValue.INSTANCE;
}
