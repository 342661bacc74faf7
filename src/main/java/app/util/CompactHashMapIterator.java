/*
 * Walks a CompactMap slot by slot from index 0 up to its entryCount, returning keys, entries or
 * values according to mode. next and remove both compare the map's modCount with a saved copy and
 * throw ConcurrentModificationException when they differ. remove must follow a next; it deletes
 * the key last returned and moves the cursor back one slot.
 */
package app.util;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

import com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers;
import common.Checks;

// mode: 0 iterates keys, 1 entries, anything else values.
public final class CompactHashMapIterator implements Iterator {
    public final int mode;
    /**
     * Same object as map; the constructor sets both from its one argument.
     */
    public final CompactMap source;
    public final CompactMap map;

    public int expectedModCount;
    public int nextIndex, lastIndex;

    public CompactHashMapIterator(CompactMap map, int mode) {
        this.mode = mode;
        this.source = map;
        this.map = map;
        this.expectedModCount = map.modCount;
        // An empty map starts the cursor at -1, so hasNext is false at once.
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        CompactMap map = this.map;

        if (map.modCount != this.expectedModCount) throw new ConcurrentModificationException();
        if (!this.hasNext()) {
            ThrowHelpers.noSuchElement();
            return null;
        }

        int currentIndex = this.lastIndex = this.nextIndex;
        CompactMap source = this.source;
        final Object result;

        switch (this.mode) {
            case 0:
                final java.lang.Object key = source.keyArray()[currentIndex];
                result = key;
                break;
            case 1:
                final MapEntry entry = new MapEntry(source, currentIndex);
                result = entry;
                break;
            default:
                final java.lang.Object value = source.valueArray()[currentIndex];
                result = value;
                break;
        }

        int following = this.nextIndex + 1;

        // entryCount is read again on each step; with 3 entries, returning index 2 gives following
        // 3, and the cursor becomes -1, ending the walk.
        this.nextIndex = (following < map.entryCount ? following : -1);

        return result;
    }

    @Override
    public final void remove() {
        CompactMap map = this.map;

        if (map.modCount != this.expectedModCount) throw new ConcurrentModificationException();
        Checks.checkState("no calls to next() since the last call to remove()", this.lastIndex >= 0);

        // Raised by 32 before the removal, so the next check passes only if the map's modCount
        // moves by exactly 32.
        this.expectedModCount += 32;

        int lastIndex = this.lastIndex;

        map.remove(map.keyArray()[lastIndex]);
        // After next returned index 2, nextIndex 3 becomes 2, so the following next reads slot 2
        // again; at the end -1 becomes -2, which hasNext still treats as finished.
        this.nextIndex--;
        this.lastIndex = -1;
    }
}
