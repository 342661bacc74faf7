/*
 * Immutable snapshot of five values taken from a RecordBuilder, compared and hashed over config,
 * enabled, keyWrapper, primary and secondary.
 */
package app.util;

import java.util.Arrays;

import records.RecordBuilder;
import util.Equality;

public final class SettingsSnapshot {
    public final KeyData primary;
    public final KeyData secondary;
    public final Boolean enabled;
    public final KeyWrapper keyWrapper;
    public final Options config;

    public SettingsSnapshot(RecordBuilder builder) {
        // Slot order differs from field order: first is enabled, second secondary, third config,
        // fourth keyWrapper and fifth primary.
        this.config = (Options) builder.third;
        this.enabled = (Boolean) builder.first;
        this.keyWrapper = (KeyWrapper) builder.fourth;
        this.primary = (KeyData) builder.fifth;
        this.secondary = (KeyData) builder.second;
    }

    @Override
    public final boolean equals(java.lang.Object to) {
        if (to == this) return true;
        if (!(to instanceof SettingsSnapshot)) return false;

        SettingsSnapshot other = (SettingsSnapshot) to;

        if (!Equality.equal(this.config, other.config)
                || !Equality.equal(null, null)
                || !Equality.equal(this.enabled, other.enabled)
                || !Equality.equal(null, null)
                || !Equality.equal(this.keyWrapper, other.keyWrapper)
                || !Equality.equal(this.primary, other.primary)
                || !Equality.equal(this.secondary, other.secondary)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Each null entry adds 0 but still shifts later elements by the factor of 31 that
        // Arrays.hashCode applies per position; fields added or removed here must match those
        // compared in equals so equal snapshots keep equal hashes.
        final java.lang.Object[] objectArray
                = {this.config, null, this.enabled, null, this.keyWrapper, this.primary, this.secondary};

        return Arrays.hashCode(objectArray);
    }
}
