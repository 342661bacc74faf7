package io.flutter.plugin.platform;

import android.net.wifi.WifiNetworkSpecifier;

/**
 * Platform helper reached behind the caller's API 29 check.
 */
public abstract class Api29Impl {
    public static WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
