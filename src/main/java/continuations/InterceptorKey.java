package continuations;

/**
 * The key of a context's dispatcher.
 */
public final class InterceptorKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
