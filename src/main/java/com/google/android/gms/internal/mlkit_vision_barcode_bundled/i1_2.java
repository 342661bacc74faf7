package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages. Each message answers zzg(op) by index: 1 is-initialized,
 * 3 message info, 4 a new instance, 5 a new builder, 6 the default instance. A message stays
 * mutable until a builder builds it; building also freezes its lists, so a later write copies
 * first (the builder copies the message, the message copies the list).
 */
public abstract class i1_2 implements Cloneable {
    private static final Map<Class<?>, i1_2> defaultInstances = new ConcurrentHashMap<>();
    private static final c1_2 emptyFloats = new c1_2(List.of(), false);
    private static final m0_2<Object> emptyList = new m0_2<>(List.of(), false);

    boolean mutable = true;

    protected abstract Object zzg(int op, Object arg0, Object arg1);

    // Registers a message class's default instance, frozen.
    public static void zzV(Class<?> type, i1_2 instance) {
        instance.makeImmutable();
        defaultInstances.put(type, instance);
    }

    public final e1_2 zzG() {
        return (e1_2) zzg(5, null, null);
    }

    // The message info: a message's field layout, kept as its class gives it.
    public static Object zzS(i1_2 defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    public static m1_2 zzM() {
        return emptyFloats;
    }

    public static m1_2 zzN(m1_2 list) {
        return new c1_2(list, true);
    }

    public static o1 zzP() {
        return emptyList;
    }

    public static o1 zzQ(o1 list) {
        return new m0_2<Object>(list, true);
    }

    final void makeImmutable() {
        mutable = false;
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(this);
                if (value instanceof m0_2) ((m0_2<?>) value).h = false;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // A mutable shallow copy; the lists it shares are frozen, so they are copied before a write.
    final i1_2 mutableCopy() {
        try {
            i1_2 copy = (i1_2) clone();
            copy.mutable = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
