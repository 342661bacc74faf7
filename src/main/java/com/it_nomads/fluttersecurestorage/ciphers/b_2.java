package com.it_nomads.fluttersecurestorage.ciphers;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers. f and p throw a GeneralSecurityException even where the caller declares none,
 * so each call site ends its path there.
 */
public abstract class b_2 {
    public static void d() {
        throw new NoSuchElementException();
    }

    public static void f(String message) {
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    public static void k(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void l() {
        throw new NoWhenBranchMatchedException();
    }

    public static void p(String message, Object value) {
        throw sneakyThrow(new GeneralSecurityException(message + value));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
