package channels;

/**
 * What a closed and drained channel gives instead of an element, with the cause it was closed
 * with (null when closed normally).
 */
public final class ClosedState {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }
}
