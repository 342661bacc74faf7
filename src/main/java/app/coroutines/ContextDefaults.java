package app.coroutines;

/**
 * Holds the element that ContextMergeCoroutine emits when no other element differs from it.
 */
public final class ContextDefaults {
    public static final ContextElement fallback = new ContextElement();
}
