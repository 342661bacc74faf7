package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages. Each message answers dynamicMethod(op) by index: 1
 * is-initialized, 3 message info, 4 a new instance, 5 a new builder, 6 the default instance. A
 * message stays mutable until a builder builds it; building also freezes its lists, so a later
 * write copies first (the builder copies the message, the message copies the list).
 */
public abstract class GeneratedMessageLite implements Cloneable {
    private static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();
    private static final FloatArrayList emptyFloats = new FloatArrayList(List.of(), false);
    private static final ProtobufArrayList<Object> emptyList = new ProtobufArrayList<>(List.of(), false);

    boolean mutable = true;

    protected abstract Object dynamicMethod(int op, Object arg0, Object arg1);

    // Registers a message class's default instance, frozen.
    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite instance) {
        instance.makeImmutable();
        defaultInstances.put(type, instance);
    }

    public final MessageBuilder createBuilder() {
        return (MessageBuilder) dynamicMethod(5, null, null);
    }

    // The message info: a message's field layout, kept as its class gives it.
    public static Object newMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    public static FloatList emptyFloatList() {
        return emptyFloats;
    }

    public static FloatList mutableCopy(FloatList list) {
        return new FloatArrayList(list, true);
    }

    public static ProtobufList emptyProtobufList() {
        return emptyList;
    }

    public static ProtobufList mutableCopy(ProtobufList list) {
        return new ProtobufArrayList<Object>(list, true);
    }

    final void makeImmutable() {
        mutable = false;
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(this);
                if (value instanceof ProtobufArrayList) ((ProtobufArrayList<?>) value).isMutable = false;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // A mutable shallow copy; the lists it shares are frozen, so they are copied before a write.
    final GeneratedMessageLite mutableCopy() {
        try {
            GeneratedMessageLite copy = (GeneratedMessageLite) clone();
            copy.mutable = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
