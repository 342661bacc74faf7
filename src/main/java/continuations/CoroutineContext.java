package continuations;

/**
 * The elements a coroutine runs with (its dispatcher, its job), one per key.
 */
public interface CoroutineContext {
    CoroutineElement get(Object key);

    // The other context's elements take the place of this one's under the same key.
    default CoroutineContext plus(CoroutineContext other) {
        if (other == EmptyContext.INSTANCE) {
            return this;
        }
        if (other instanceof CombinedContext) {
            CombinedContext combined = (CombinedContext) other;
            return plus(combined.left).plus(combined.element);
        }
        return new CombinedContext(this, (CoroutineElement) other);
    }
}
