package supply;

/** Provides a value. */
public interface ValueSource {
    Object get();
}
