package providers;

import supply.ValueSource;

/** Gets its source's value on first use and keeps it. */
public final class LazyProvider implements ValueSource {
    private final ValueSource source;
    private Object value;

    public LazyProvider(ValueSource source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
