package proto;

import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.w;

/** A key's data: type URL, value and material type. */
public final class KeyDataProto {
    private String typeUrl = "";
    private i_2 value;
    private MaterialType keyMaterialType;

    public static w newBuilder() {
        return new w(new KeyDataProto());
    }

    public static void setTypeUrl(KeyDataProto data, String typeUrl) {
        data.typeUrl = typeUrl;
    }

    public static void setValue(KeyDataProto data, i_2 value) {
        data.value = value;
    }

    public static void setKeyMaterialType(KeyDataProto data, MaterialType type) {
        data.keyMaterialType = type;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public i_2 getValue() {
        return value;
    }

    public MaterialType getKeyMaterialType() {
        return keyMaterialType;
    }
}
