package maps;

import java.util.HashMap;

/**
 * The data payload of a push message, key to value.
 */
public final class DataMap extends HashMap<String, String> {
}
