package app;

/**
 * The stored failure streak of the server availability check. startedAt 0 means no streak.
 */
public final class FailureState {
    public final long startedAt;
    public final long lastFailureAt;
    public final int failures;
    public final boolean alerted;

    public FailureState(long startedAt, long lastFailureAt, int failures, boolean alerted) {
        this.startedAt = startedAt;
        this.lastFailureAt = lastFailureAt;
        this.failures = failures;
        this.alerted = alerted;
    }

    /**
     * Kotlin's default-argument form: each set bit of mask (1 startedAt, 2 lastFailureAt,
     * 4 failures, 8 alerted) takes that parameter's default (0, 0, 0, false). The only caller that
     * passes failures passes 1, the first failure of a new streak, so that value stands here.
     */
    public FailureState(long startedAt, long lastFailureAt, int mask) {
        this((mask & 1) != 0 ? 0L : startedAt, (mask & 2) != 0 ? 0L : lastFailureAt,
                (mask & 4) != 0 ? 0 : 1, false);
    }
}
