package continuations;

/**
 * One element of a context; it is a context of its own.
 */
public interface CoroutineElement extends CoroutineContext {
    Object getKey();

    @Override
    default CoroutineElement get(Object key) {
        return getKey() == key ? this : null;
    }
}
