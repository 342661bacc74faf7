package app.plugin;

import java.security.GeneralSecurityException;

/** A keyed function of an input, giving outputLength bytes. */
public interface KeyedFunction {
    byte[] encrypt(int outputLength, byte[] input) throws GeneralSecurityException;
}
