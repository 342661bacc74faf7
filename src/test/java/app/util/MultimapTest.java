/*
 * Exercises ValueMultimap and the CompactMap it exposes as map. put groups values per key in a
 * list, keeping keys in first-insertion order, and totalSize counts every value. The tests check
 * iteration over keys, values and entries, clearing, removal through an iterator, and the
 * exceptions thrown on misuse.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;

public class MultimapTest {
    private static ValueMultimap sample() {
        ValueMultimap multimap = new ValueMultimap();
        multimap.put("a", 1);
        multimap.put("a", 2);
        multimap.put("b", 3);
        multimap.put("c", 4);
        return multimap;
    }

    @Test
    public void putCountsValuesAndIteratorsWalkKeysEntriesAndValues() {
        ValueMultimap multimap = sample();
        // Four values under three keys: totalSize counts values, not keys, so it is 4.
        assertEquals(4, multimap.totalSize);
        assertEquals(List.of("a", "b", "c"), new ArrayList<>(multimap.map.keySet()));
        assertEquals(List.of(List.of(1, 2), List.of(3), List.of(4)), new ArrayList<>(multimap.map.values()));
        Map.Entry entry = (Map.Entry) multimap.map.entrySet().iterator().next();
        assertEquals("a", entry.getKey());
        assertEquals(List.of(1, 2), entry.getValue());
        multimap.clear();
        assertEquals(0, multimap.totalSize);
        assertTrue(multimap.map.isEmpty());
        assertFalse(multimap.map.keySet().iterator().hasNext());
    }

    @Test
    public void iteratorRemovesAndStillVisitsEveryKey() {
        CompactMap map = sample().map;
        List<Object> seen = new ArrayList<>();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            seen.add(key);
            if (!key.equals("c")) it.remove();
        }
        // After a is removed through the iterator, the next key returned is c and then b. Removal
        // therefore changes the order of the keys not yet visited, while each key is still visited
        // exactly once.
        assertEquals(List.of("a", "c", "b"), seen);
        assertEquals(Map.of("c", List.of(4)), map);
    }

    @Test
    public void misuseThrows() {
        CompactMap map = sample().map;
        Iterator it = map.values().iterator();
        try {
            // Before any next there is no current element, so remove throws IllegalStateException.
            it.remove();
            fail();
        } catch (IllegalStateException expected) {
        }
        it.next();
        // A change made through the map itself, not through the iterator, makes the iterator's
        // next call throw ConcurrentModificationException.
        map.remove("b");
        try {
            it.next();
            fail();
        } catch (ConcurrentModificationException expected) {
        }
        Iterator single = new ValueMultimap().map.keySet().iterator();
        try {
            single.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }
}
