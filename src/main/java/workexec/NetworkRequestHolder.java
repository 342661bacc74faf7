package workexec;

import android.net.NetworkRequest;

/**
 * A platform network request that a constraint may carry; null when the required network type
 * says enough.
 */
public final class NetworkRequestHolder {
    public final NetworkRequest request;

    public NetworkRequestHolder(NetworkRequest request) {
        this.request = request;
    }
}
