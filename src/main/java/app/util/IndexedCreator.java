package app.util;

/**
 * ParcelCreator under the name NumericEntry and TextEntry use.
 */
public final class IndexedCreator extends ParcelCreator {
    public IndexedCreator(int kind) {
        super(kind);
    }
}
