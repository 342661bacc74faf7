package continuations;

/**
 * A context with one more element; the newer element wins a lookup by its key.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final CoroutineElement element;

    public CombinedContext(CoroutineContext left, CoroutineElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public CoroutineElement get(Object key) {
        CoroutineElement found = element.get(key);
        return found != null ? found : left.get(key);
    }
}
