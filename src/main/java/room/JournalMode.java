/*
 * Journal modes a database can be opened with.
 */
package room;

public enum JournalMode {
    TRUNCATE, WRITE_AHEAD_LOGGING
}
