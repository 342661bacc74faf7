/*
 * Holds one keyset key, filled field by field through static setters used with a MessageBuilder.
 * Its getters are read, for example, when KeysetInfo describes a keyset.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

/** One key of a keyset: its data, status, id and output prefix. */
public final class KeysetKey {
    private KeyDataProto keyData;
    /**
     * An unset status or prefix reads back as UNKNOWN_STATUS or UNKNOWN_PREFIX rather than null,
     * and an unset key id reads as 0.
     */
    private KeyState status = KeyState.UNKNOWN_STATUS;
    private int keyId;
    private PrefixType outputPrefixType = PrefixType.UNKNOWN_PREFIX;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeysetKey());
    }

    public static void setKeyData(KeysetKey key, KeyDataProto keyData) {
        key.keyData = keyData;
    }

    public static void setStatus(KeysetKey key, KeyState status) {
        key.status = status;
    }

    public static void setKeyId(KeysetKey key, int keyId) {
        key.keyId = keyId;
    }

    public static void setOutputPrefixType(KeysetKey key, PrefixType type) {
        key.outputPrefixType = type;
    }

    /**
     * Key data starts null, so callers can check this before using getKeyData.
     */
    public boolean hasKeyData() {
        return keyData != null;
    }

    public KeyDataProto getKeyData() {
        return keyData;
    }

    public KeyState getStatus() {
        return status;
    }

    public int getKeyId() {
        return keyId;
    }

    public PrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
