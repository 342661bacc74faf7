package app.util;

/**
 * Base of the multimaps; kind tells them apart.
 */
public abstract class MultimapBase {
    public final int kind;

    protected MultimapBase(int kind) {
        this.kind = kind;
    }
}
