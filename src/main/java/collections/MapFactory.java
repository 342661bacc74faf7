package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.KeyValue;

/**
 * Builds maps from key-value pairs, keeping their order.
 */
public abstract class MapFactory {
    public static Map of(KeyValue[] pairs) {
        Map map = new LinkedHashMap(pairs.length * 2);
        for (KeyValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
