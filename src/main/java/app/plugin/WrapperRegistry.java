package app.plugin;

import java.util.HashMap;

/** The wrapper registered for each primitive class. */
public final class WrapperRegistry {
    public final HashMap<Class, WrapperEntry> wrappers = new HashMap<>();
}
