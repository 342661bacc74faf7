package app.plugin;

import common.KeyObject;

/** A key that no parser turned into a key object; it keeps its serialized form. */
public final class UnparsedKey implements KeyObject {
    public final SerializedKey serialization;

    public UnparsedKey(SerializedKey serialization) {
        this.serialization = serialization;
    }

    @Override
    public Integer getIdRequirement() {
        return serialization.idRequirement;
    }
}
