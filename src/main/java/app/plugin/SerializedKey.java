/*
 * Holds one key in serialized form and enforces, at creation, that only RAW-prefixed keys lack an
 * id requirement. Callers go through create, which checks how the prefix type and the id
 * requirement pair up before the private constructor stores the fields. getIdRequirement then
 * hands back the stored value unchanged.
 */
package app.plugin;

import java.security.GeneralSecurityException;

import common.KeyObject;
import proto.MaterialType;
import proto.PrefixType;

/** A key as its keyset stores it: type URL, value, material type, prefix and id requirement. */
public final class SerializedKey implements KeyObject {
    public final String typeUrl;
    public final Object objectIdentifier;
    public final com.google.crypto.tink.shaded.protobuf.ByteString value;
    public final MaterialType materialType;
    public final PrefixType prefixType;
    public final Integer idRequirement;

    private SerializedKey(String typeUrl, com.google.crypto.tink.shaded.protobuf.ByteString value, MaterialType materialType, PrefixType prefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        // objectIdentifier is the type URL itself, so the two fields always hold the same string.
        this.objectIdentifier = typeUrl;
        this.value = value;
        this.materialType = materialType;
        this.prefixType = prefixType;
        this.idRequirement = idRequirement;
    }

    /** Only a RAW key is without an id requirement. */
    public static SerializedKey create(String typeUrl, com.google.crypto.tink.shaded.protobuf.ByteString value, MaterialType materialType, PrefixType prefixType, Integer idRequirement) throws GeneralSecurityException {
        // Throws when the two tests disagree: TINK with null fails, and so does RAW with 5, while
        // RAW with null passes.
        if ((prefixType == PrefixType.RAW) != (idRequirement == null)) {
            throw new GeneralSecurityException("Only keys with output prefix type RAW are without an id requirement");
        }
        return new SerializedKey(typeUrl, value, materialType, prefixType, idRequirement);
    }

    @Override
    public Integer getIdRequirement() {
        return idRequirement;
    }
}
