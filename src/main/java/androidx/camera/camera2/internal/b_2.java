package androidx.camera.camera2.internal;

import android.database.Cursor;

/**
 * String and resource helpers shared by the keyset, lock-file and NFC code.
 */
public abstract class b_2 {
    // "Invalid index " + 3 + " for keyset of size "; the caller appends the rest.
    public static StringBuilder q(String prefix, String middle, int value) {
        return new StringBuilder(prefix).append(value).append(middle);
    }

    public static String k(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }

    public static String l(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String n(String prefix, Object value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    public static void w(Cursor cursor) {
        cursor.close();
    }
}
