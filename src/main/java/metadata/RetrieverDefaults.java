package metadata;

/** The default metadata retriever. */
public final class RetrieverDefaults {
    public static final RetrieverDefaults DEFAULT = new RetrieverDefaults();
}
