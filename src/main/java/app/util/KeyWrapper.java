/*
 * Holds one KeyData taken from a builder's value and bases equality and hashing on that key alone.
 */
package app.util;

import java.util.Arrays;

import util.Equality;
import wrappers.WrapperBuilder;

public final class KeyWrapper {
    public final KeyData key;

    public KeyWrapper(WrapperBuilder builder) {
        this.key = (KeyData) builder.value;
    }

    @Override
    public final boolean equals(java.lang.Object object) {
        if (object == this) return true;
        if (!(object instanceof KeyWrapper)) return false;

        KeyWrapper secretKey = (KeyWrapper) object;

        return Equality.equal(this.key, secretKey.key);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the key's hash, or 31 when the key is null.
        return Arrays.hashCode(new Object[]{this.key});
    }
}
