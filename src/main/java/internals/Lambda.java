package internals;

/**
 * Base of the function classes, with the number of arguments they take.
 */
public abstract class Lambda {
    public final int arity;

    protected Lambda(int arity) {
        this.arity = arity;
    }
}
