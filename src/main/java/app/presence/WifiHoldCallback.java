/*
 * Network callback registered by the hold call for one Wi-Fi SSID. When that network becomes
 * available it binds the whole process to it and sets activity.networkBound true. On loss it
 * unbinds and clears the flag, while the request stays registered, so a later onAvailable binds
 * again. On unavailable it only clears the flag.
 */
package app.presence;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.valneren.coretime.MainActivity;

public final class WifiHoldCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;
    public final MainActivity activity;
    public final String ssid;

    public WifiHoldCallback(ConnectivityManager connectivityManager, MainActivity activity, String ssid) {
        this.connectivityManager = connectivityManager;
        this.activity = activity;
        this.ssid = ssid;
    }

    @Override
    public final void onAvailable(Network network) {
        // After binding, the process's network traffic goes over this Wi-Fi network even though
        // the request did not require internet access.
        this.connectivityManager.bindProcessToNetwork(network);
        this.activity.networkBound = true;
        Log.d("CoreTimePresence", "wifi hold bound to " + this.ssid);
    }

    @Override
    public final void onLost(Network network) {
        this.connectivityManager.bindProcessToNetwork(null);
        this.activity.networkBound = false;
        Log.d("CoreTimePresence", "wifi hold lost " + this.ssid + " (request stays armed)");
    }

    @Override
    public final void onUnavailable() {
        this.activity.networkBound = false;
        Log.d("CoreTimePresence", "wifi hold unavailable " + this.ssid);
    }
}
