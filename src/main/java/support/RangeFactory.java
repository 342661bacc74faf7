/*
 * Clamps values, e.g. coerceIn(15, 0, 10) gives 10.
 */
package support;

/**
 * Range helpers.
 */
public abstract class RangeFactory {
    public static long coerceIn(long value, long minimum, long maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
