/*
 * Output prefix types a key can have.
 */
package proto;

public enum PrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
