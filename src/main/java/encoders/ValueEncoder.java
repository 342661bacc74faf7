package encoders;

/**
 * encoding.ValueEncoder under the name its second set of callers uses.
 */
public interface ValueEncoder extends encoding.ValueEncoder {
}
