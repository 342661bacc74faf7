package params;

import android.os.Bundle;

/**
 * The notification fields of a push message bundle, stored under "gcm.n." keys; "gcm.n.e" set to
 * "1" marks a message that carries a notification.
 */
public final class MessageParams {
    public Bundle bundle;

    public MessageParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean hasNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    public String getString(String key) {
        return bundle.getString("gcm.n." + key);
    }
}
