package com.it_nomads.fluttersecurestorage.ciphers;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers. The securityFailure ones throw a GeneralSecurityException even where the caller
 * declares none, so each call site ends its path there.
 */
public abstract class ThrowHelpers {
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void securityFailure(String message) {
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    public static void runtimeFailure(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void securityFailure(String message, Object value) {
        throw sneakyThrow(new GeneralSecurityException(message + value));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
