package com.google.firebase.messaging;

import android.os.Bundle;

import maps.DataMap;

/**
 * Stand-in for Firebase's RemoteMessage: bundle is the message as delivered, notification its
 * notification part once read, getData() the data payload (every key that is not a "google." or
 * "gcm." field).
 */
public final class RemoteMessage {
    public final Bundle bundle;
    public NotificationContent notification;
    private DataMap data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public DataMap getData() {
        if (data == null) {
            data = new DataMap();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }
}
