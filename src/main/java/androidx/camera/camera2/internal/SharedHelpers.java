package androidx.camera.camera2.internal;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * String and resource helpers shared by the keyset, lock-file and NFC code.
 */
public abstract class SharedHelpers {
    // "Invalid index " + 3 + " for keyset of size "; the caller appends the rest.
    public static StringBuilder builderWithNumber(String prefix, String middle, int value) {
        return new StringBuilder(prefix).append(value).append(middle);
    }

    public static String withNumber(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, Object value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    public static void close(Cursor cursor) {
        cursor.close();
    }

    // Field descriptors of the app.util encoders: withProperty starts one with a property filed
    // under its type, build makes it into an unmodifiable property map.
    public static <T> Map<Class<?>, Object> withProperty(Class<T> type, T property) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }
}
