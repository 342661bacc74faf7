package support;

import android.content.Context;

/**
 * The stored state of the server availability check.
 */
public abstract class AvailabilityState {
    // Forgets the failure streak and whether it was alerted.
    public static void reset(Context context) {
        context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE).edit()
                .remove("failure_started_at")
                .remove("last_failure_at")
                .remove("consecutive_failures")
                .remove("alerted")
                .apply();
    }
}
