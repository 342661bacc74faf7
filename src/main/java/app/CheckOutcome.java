package app;

import app.presence.ServerAlertState;

/**
 * The result of one availability check: the failure state to store and the alert to show.
 */
public final class CheckOutcome {
    public final FailureState state;
    public final ServerAlertState alert;

    public CheckOutcome(FailureState state, ServerAlertState alert) {
        this.state = state;
        this.alert = alert;
    }
}
