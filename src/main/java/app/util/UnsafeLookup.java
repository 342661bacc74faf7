package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Finds the Unsafe instance in Unsafe's own static field, for callers that getUnsafe refuses.
 */
public final class UnsafeLookup implements PrivilegedExceptionAction<Unsafe> {
    @Override
    public Unsafe run() throws Exception {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Unsafe) return (Unsafe) value;
        }
        throw new NoSuchFieldError("the Unsafe instance");
    }
}
