package app.plugin;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the registry of primitive wrappers that getPrimitive uses. */
public final class WrapperRegistryHolder {
    public static final WrapperRegistryHolder shared = new WrapperRegistryHolder();

    public final AtomicReference<WrapperRegistry> registryRef = new AtomicReference<>(new WrapperRegistry());
}
