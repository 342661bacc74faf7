/*
 * Stores key-value pairs in two parallel arrays that are searched linearly with Objects.equals, so
 * null keys and values work and each lookup takes time proportional to the size. put, remove and
 * clear keep the entries packed at the front. keySet, entrySet and values return live views that
 * read entryCount for their size and hand iteration to CompactHashMapIterator. Iteration follows
 * insertion order until a remove moves the last entry forward.
 */
package app.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * A map whose entries sit packed in two arrays at indices 0 to entryCount-1. A remove moves the
 * last entry into the freed slot. modCount grows by 32 with each change of the entries (an add,
 * a remove, a clear), which CompactHashMapIterator checks.
 */
public final class CompactMap extends AbstractMap {
    public int modCount;
    public int entryCount;
    private Object[] keys = new Object[4];
    private Object[] values = new Object[4];

    public Object[] keyArray() {
        return this.keys;
    }

    public Object[] valueArray() {
        return this.values;
    }

    private int indexOf(Object key) {
        for (int i = 0; i < this.entryCount; i++) {
            if (Objects.equals(this.keys[i], key)) return i;
        }
        return -1;
    }

    @Override
    public int size() {
        return this.entryCount;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index < 0 ? null : this.values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        // Replacing the value of an existing key leaves modCount unchanged, since the set of
        // entries stays the same.
        int index = indexOf(key);
        if (index >= 0) {
            Object old = this.values[index];
            this.values[index] = value;
            return old;
        }
        // Full arrays double before the append; for example, 4 slots grow to 8 on the fifth new
        // key.
        if (this.entryCount == this.keys.length) {
            this.keys = Arrays.copyOf(this.keys, this.entryCount * 2);
            this.values = Arrays.copyOf(this.values, this.entryCount * 2);
        }
        this.keys[this.entryCount] = key;
        this.values[this.entryCount++] = value;
        this.modCount += 32;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOf(key);
        if (index < 0) return null;
        Object old = this.values[index];
        // Moving the last entry into the hole keeps the slots packed: removing b from a, b, c, d
        // leaves a, d, c.
        int last = --this.entryCount;
        this.keys[index] = this.keys[last];
        this.values[index] = this.values[last];
        // Nulling the vacated last slot drops the map's references to the moved key and value;
        // when the removed entry was itself last, this clears it.
        this.keys[last] = this.values[last] = null;
        this.modCount += 32;
        return old;
    }

    @Override
    public void clear() {
        Arrays.fill(this.keys, 0, this.entryCount, null);
        Arrays.fill(this.values, 0, this.entryCount, null);
        this.entryCount = 0;
        this.modCount += 32;
    }

    @Override
    public Set keySet() {
        return new View(0);
    }

    @Override
    public Set entrySet() {
        return new View(1);
    }

    @Override
    public Collection values() {
        return new View(2);
    }

    // The keys (mode 0), entries (1) or values (2), iterated in index order.
    private final class View extends AbstractSet {
        private final int mode;

        View(int mode) {
            this.mode = mode;
        }

        @Override
        public Iterator iterator() {
            return new CompactHashMapIterator(CompactMap.this, this.mode);
        }

        @Override
        public int size() {
            return CompactMap.this.entryCount;
        }
    }
}
