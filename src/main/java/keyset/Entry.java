package keyset;

import common.KeyObject;
import proto.KeyState;

/**
 * A keyset entry: its key, proto status (and the entry status it maps to, null when unknown), id,
 * primary flag and whether its parse failed.
 */
public final class Entry {
    public static final Object COMPANION = new Object();

    public final KeyObject key;
    public final KeyState protoStatus;
    public final EntryStatus status;
    public final int id;
    public final boolean isPrimary;
    public final boolean parseFailed;

    public Entry(KeyObject key, KeyState protoStatus, int id, boolean isPrimary, boolean parseFailed) {
        this.key = key;
        this.protoStatus = protoStatus;
        this.status = protoStatus == KeyState.ENABLED ? EntryStatus.ENABLED
                : protoStatus == KeyState.DISABLED ? EntryStatus.DISABLED
                : protoStatus == KeyState.DESTROYED ? EntryStatus.DESTROYED : null;
        this.id = id;
        this.isPrimary = isPrimary;
        this.parseFailed = parseFailed;
    }

    public KeyObject getKey() {
        return key;
    }
}
