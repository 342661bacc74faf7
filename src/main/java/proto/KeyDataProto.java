/*
 * Holds a key's data as a plain object created through MessageBuilder. The static setters write
 * fields of a given instance, and the getters read them.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.MessageBuilder;

/** A key's data: type URL, value and material type. */
public final class KeyDataProto {
    /**
     * The type URL starts empty; value and material type stay null until set.
     */
    private String typeUrl = "";
    private ByteString value;
    private MaterialType keyMaterialType;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new KeyDataProto());
    }

    /**
     * The setters take the target instance so a builder can fill it; values are stored without
     * validation, nulls included.
     */
    public static void setTypeUrl(KeyDataProto data, String typeUrl) {
        data.typeUrl = typeUrl;
    }

    public static void setValue(KeyDataProto data, ByteString value) {
        data.value = value;
    }

    public static void setKeyMaterialType(KeyDataProto data, MaterialType type) {
        data.keyMaterialType = type;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public MaterialType getKeyMaterialType() {
        return keyMaterialType;
    }
}
