package app.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import common.KeyObject;

/** The registered key parsers (by ParserIndex) and key serializers (by key class). */
public final class SerializerState {
    public final Map<ParserIndex, Function<SerializedKey, KeyObject>> parsers = new HashMap<>();
    public final Map<Class, Function<KeyObject, SerializedKey>> serializers = new HashMap<>();
}
