package binding;

/** The engine's plugin registry. */
public final class Registry {
}
