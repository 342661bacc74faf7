/*
 * The three known keyset entry statuses that Entry maps proto statuses onto.
 */
package keyset;

public enum EntryStatus {
    ENABLED, DISABLED, DESTROYED
}
