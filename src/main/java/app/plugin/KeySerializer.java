package app.plugin;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import common.KeyObject;

/** Turns serialized keys into key objects and back with the registered parsers and serializers. */
public final class KeySerializer {
    public static final KeySerializer global = new KeySerializer();

    public final AtomicReference<SerializerState> state = new AtomicReference<>(new SerializerState());

    public KeyObject parse(SerializedKey key) throws GeneralSecurityException {
        Function<SerializedKey, KeyObject> parser = state.get().parsers.get(new ParserIndex(SerializedKey.class, key.objectIdentifier));
        if (parser == null) {
            throw new GeneralSecurityException("No key parser for " + key.typeUrl);
        }
        return parser.apply(key);
    }

    /** An unparsed key serializes to the key it was made from. */
    public Object serialize(KeyObject key) throws GeneralSecurityException {
        Function<KeyObject, SerializedKey> serializer = state.get().serializers.get(key.getClass());
        if (serializer != null) {
            return serializer.apply(key);
        }
        if (key instanceof UnparsedKey) {
            return ((UnparsedKey) key).serialization;
        }
        throw new GeneralSecurityException("No key serializer for " + key.getClass());
    }
}
