package app.plugin;

import proto.PrefixType;

/** A key template's output prefix; an unknown proto prefix has none. */
public enum PrefixMapping {
    TINK, LEGACY, RAW, CRUNCHY;

    public static PrefixMapping convert(PrefixType type) {
        if (type == PrefixType.UNKNOWN_PREFIX) {
            throw new IllegalArgumentException("Unknown output prefix type");
        }
        return valueOf(type.name());
    }
}
