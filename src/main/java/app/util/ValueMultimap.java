/*
 * Maps each key to an ArrayList of values held in a CompactMap and keeps totalSize equal to the
 * number of values added across all keys.
 */
package app.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import errors.Failures;

public final class ValueMultimap extends MultimapBase implements Serializable {
    public transient int totalSize;
    public final transient CompactMap map;

    public ValueMultimap() {
        super(0);
        CompactMap map = new CompactMap();

        if (!map.isEmpty()) {
            Failures.fail();
            throw null;
        }

        this.map = map;
    }

    public final void clear() {
        CompactMap map = this.map;

        // Each value list is emptied before the map drops it, so list references obtained earlier
        // also end up empty.
        Iterator it = map.values().iterator();

        while (it.hasNext()) {
            ((Collection) it.next()).clear();
        }

        map.clear();
        this.totalSize = 0;
    }

    public final boolean put(Object key, Object value) {
        CompactMap map = this.map;

        Collection collection = (Collection) map.get(key);

        if (collection == null) {
            // The first value for a key creates a list with initial capacity 3, and the value is
            // counted before the list is stored.
            Collection array = new ArrayList(3);
            if (!array.add(value)) throw new AssertionError("New Collection violated the Collection spec");

            this.totalSize++;
            map.put(key, array);
            return true;
        }
        // ArrayList.add always returns true, so repeated values are stored and counted: put(k, a)
        // twice gives [a, a] and totalSize 2.
        if (collection.add(value)) {
            this.totalSize++;
            return true;
        }

        return false;
    }
}
