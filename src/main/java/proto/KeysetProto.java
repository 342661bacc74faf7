/*
 * Holds a keyset's keys in the order they were added and the id of its primary key. The static
 * addKey and setPrimaryKeyId change a keyset built here, and the getters read it back.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A keyset: its keys in order and the primary key's id. */
public final class KeysetProto {
    /**
     * Stays 0 until setPrimaryKeyId is called; nothing checks it against the ids of the keys.
     */
    private int primaryKeyId;
    private final List<KeysetKey> keys = new ArrayList<>();

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeysetProto());
    }

    public static void addKey(KeysetProto keyset, KeysetKey key) {
        keyset.keys.add(key);
    }

    public static void setPrimaryKeyId(KeysetProto keyset, int keyId) {
        keyset.primaryKeyId = keyId;
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public int getKeyCount() {
        return keys.size();
    }

    public List<KeysetKey> getKeyList() {
        // A read-only view, so keys added later through addKey show up in it.
        return Collections.unmodifiableList(keys);
    }

    public KeysetKey getKeyByIndex(int index) {
        // An index outside 0 to getKeyCount() - 1 throws IndexOutOfBoundsException.
        return keys.get(index);
    }
}
