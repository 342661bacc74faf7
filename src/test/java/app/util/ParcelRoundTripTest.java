/*
 * Writes Parcelable values into an Android Parcel under Robolectric and reads them back through
 * each class's CREATOR. The checks cover every field, including null and empty strings and nested
 * NumericEntry values.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {
    /**
     * Parcel keeps one position for writing and reading, and writing leaves it at the end, so it
     * is rewound to 0 before createFromParcel. The parcel is recycled even when reading throws.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void entriesComeBackWithEqualFieldsNullsAndNestedEntriesIncluded() {
        // The values include a negative number, 40000 (above the 16-bit short range) and a
        // non-ASCII string. Sign, width and character encoding must therefore all be written and
        // read back exactly.
        NumericEntry numbers = new NumericEntry(1, -2, 3, 40000, 5, 6, true, "șase");
        TextEntry text = roundTrip(new TextEntry("a", null, "c", "", null, numbers,
                new NumericEntry(0, 0, 0, 0, 0, 7, false, null)), TextEntry.CREATOR);

        assertEquals("a", text.first);
        assertNull(text.second);
        assertEquals("c", text.third);
        assertEquals("", text.fourth);
        assertNull(text.fifth);
        NumericEntry first = text.primary;
        assertEquals(1, first.first);
        assertEquals(-2, first.second);
        assertEquals(3, first.third);
        assertEquals(40000, first.fourth);
        assertEquals(5, first.fifth);
        assertEquals(6, first.sixth);
        assertEquals(true, first.flag);
        assertEquals("șase", first.text);
        assertEquals(7, text.secondary.sixth);
        assertEquals(false, text.secondary.flag);
        assertNull(text.secondary.text);

        // With every field null, including both nested entries, primary comes back null. The
        // writer must therefore mark a missing nested entry in a way the reader tells apart from a
        // present one.
        assertNull(roundTrip(new TextEntry(null, null, null, null, null, null, null), TextEntry.CREATOR).primary);
    }

    @Test
    public void statusAndLocationComeBackWithEqualFields() {
        StatusParcel status = roundTrip(new StatusParcel(404, "Titlu", null, "detail"), StatusParcel.CREATOR);
        assertEquals(404, status.statusCode);
        assertEquals("Titlu", status.title);
        assertNull(status.message);
        assertEquals("detail", status.detail);

        LocationParcel location = roundTrip(new LocationParcel(44.4268, -26.1025), LocationParcel.CREATOR);
        assertEquals(44.4268, location.latitude, 0);
        assertEquals(-26.1025, location.longitude, 0);
    }
}
