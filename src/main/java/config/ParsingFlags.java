package config;

import java.util.concurrent.atomic.AtomicBoolean;

/** Keyset parsing switches; validateKeysets makes a keyset with a bad key fail as a whole. */
public final class ParsingFlags {
    public static final ParsingFlags flags = new ParsingFlags();

    public final AtomicBoolean validateKeysets = new AtomicBoolean(false);
}
