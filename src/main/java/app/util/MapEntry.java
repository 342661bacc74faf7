package app.util;

import java.util.Map;

/**
 * An entry of a CompactMap, taken at an index; its value is read and written through the map.
 */
public final class MapEntry implements Map.Entry {
    public final CompactMap map;
    public final Object key;

    public MapEntry(CompactMap map, int index) {
        this.map = map;
        this.key = map.keyArray()[index];
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.map.get(this.key);
    }

    @Override
    public Object setValue(Object value) {
        return this.map.put(this.key, value);
    }
}
