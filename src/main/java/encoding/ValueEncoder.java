package encoding;

/**
 * Encodes one value into an encoder context.
 */
public interface ValueEncoder {
    void encode(Object value, Object target);
}
