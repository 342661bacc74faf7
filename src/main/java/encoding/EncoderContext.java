package encoding;

/**
 * The target that a ValueEncoder writes into.
 */
public interface EncoderContext {
}
