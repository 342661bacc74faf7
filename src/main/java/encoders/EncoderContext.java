package encoders;

/**
 * encoding.EncoderContext under the name its second set of callers uses.
 */
public interface EncoderContext extends encoding.EncoderContext {
}
