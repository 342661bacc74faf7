package binding;

/** A plugin's binding to the engine. */
public final class Binding {
}
