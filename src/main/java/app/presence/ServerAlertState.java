/*
 * Enumerates server-availability alert states: none, down and recovered.
 */
package app.presence;

public enum ServerAlertState {
    NONE,
    ALERT_DOWN,
    ALERT_RECOVERED
}
