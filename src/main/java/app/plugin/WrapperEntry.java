package app.plugin;

import java.security.GeneralSecurityException;

/** Wraps a keyset's entries into one primitive, creating each entry's primitive with the factory. */
public interface WrapperEntry {
    Object wrap(PluginHandler keyset, androidx.camera.camera2.interop.PrimitiveFactory factory) throws GeneralSecurityException;
}
