/*
 * Variants of AES-SIV output prefixes.
 */
package siv;

public enum SivVariant {
    TINK, CRUNCHY, NO_PREFIX
}
