package io.flutter.plugin.platform;

import android.net.wifi.WifiNetworkSpecifier;

/**
 * Platform helper reached behind the caller's API 29 check.
 */
public abstract class j_2 {
    public static WifiNetworkSpecifier.Builder k() {
        return new WifiNetworkSpecifier.Builder();
    }
}
