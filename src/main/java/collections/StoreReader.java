package collections;

import java.util.Set;

/**
 * The shared empty set under its other name.
 */
public final class StoreReader {
    public static final Set EMPTY = EmptySetValue.INSTANCE;
}
