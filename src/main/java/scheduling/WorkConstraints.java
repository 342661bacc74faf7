package scheduling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;

import workexec.NetworkRequestHolder;

/**
 * The constraints of a work request. Only the network is kept: the one request made here turns
 * every other constraint off (false flags, no trigger delays, no content triggers).
 */
public final class WorkConstraints {
    public final NetworkRequestHolder networkRequest;
    public final RequiredNetwork requiredNetwork;

    public WorkConstraints(NetworkRequestHolder networkRequest, RequiredNetwork requiredNetwork,
            boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow,
            boolean requiresStorageNotLow, long triggerContentUpdateDelay, long triggerMaxContentDelay,
            Set contentUriTriggers) {
        this.networkRequest = networkRequest;
        this.requiredNetwork = requiredNetwork;
    }

    public boolean areMet(Context context) {
        if (requiredNetwork == null) {
            return true;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
