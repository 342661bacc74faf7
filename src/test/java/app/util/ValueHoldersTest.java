/*
 * Checks equality, hash codes and field copying of value holders built from builder objects.
 * KeyWrapper is built from a WrapperBuilder, SettingsSnapshot and ScheduleSettings from a
 * RecordBuilder's five untyped fields, and FloatValues from a FloatValuesSource.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import org.junit.Test;
import records.RecordBuilder;
import wrappers.WrapperBuilder;

public class ValueHoldersTest {
    private static KeyWrapper wrap(KeyData key) {
        WrapperBuilder builder = new WrapperBuilder();
        builder.value = key;
        return new KeyWrapper(builder);
    }

    private static RecordBuilder record(Object first, Object second, Object third, Object fourth, Object fifth) {
        RecordBuilder builder = new RecordBuilder();
        builder.first = first;
        builder.second = second;
        builder.third = third;
        builder.fourth = fourth;
        builder.fifth = fifth;
        return builder;
    }

    @Test
    public void equalsAndHashCodeFollowTheFieldsAsWritten() {
        KeyData key = new KeyData();
        KeyData other = new KeyData();
        assertEquals(wrap(key), wrap(key));
        assertNotEquals(wrap(key), wrap(other));
        // The hash is 31 plus the wrapped key's hash, and a null key counts as 0, which gives
        // exactly 31.
        assertEquals(31 + key.hashCode(), wrap(key).hashCode());
        assertEquals(31, wrap(null).hashCode());

        Options config = new Options();
        // The record's fifth value ends up as primary and its second as secondary, so the
        // snapshot's fields do not follow the builder's order.
        SettingsSnapshot snapshot = new SettingsSnapshot(record(true, other, config, wrap(key), key));
        assertSame(key, snapshot.primary);
        assertSame(other, snapshot.secondary);
        assertEquals(snapshot, new SettingsSnapshot(record(true, other, config, wrap(key), key)));
        assertNotEquals(snapshot, new SettingsSnapshot(record(true, other, config, wrap(other), key)));
        assertNotEquals(snapshot, new SettingsSnapshot(record(false, other, config, wrap(key), key)));
        // Arrays.hashCode runs over seven slots in the snapshot's own order: config, null, the
        // flag, null, the wrapper, the fifth value and the second value. Two slots stay null for
        // this record.
        assertEquals(Arrays.hashCode(new Object[]{config, null, true, null, wrap(key), key, other}), snapshot.hashCode());

        ScheduleSettings schedule = new ScheduleSettings(record(config, true, 15L, false, null));
        assertSame(config, schedule.schedule);
        assertEquals(Long.valueOf(15), schedule.interval);
        assertEquals(true, schedule.enabled);
        assertEquals(false, schedule.active);

        options.FloatValuesSource source = new options.FloatValuesSource();
        source.fifth = 0.5f;
        assertEquals(Float.valueOf(0.5f), new FloatValues(source).fifth);
    }
}
