/*
 * Key statuses of a keyset proto; Entry maps only ENABLED, DISABLED and DESTROYED.
 */
package proto;

public enum KeyState {
    UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED, UNRECOGNIZED
}
