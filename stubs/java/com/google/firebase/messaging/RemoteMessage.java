package com.google.firebase.messaging;

import android.os.Bundle;

import maps.DataMap;

/**
 * Stand-in for Firebase's RemoteMessage: h is the message bundle as delivered, j its notification
 * part once read, a() the data payload (every key that is not a "google." or "gcm." field).
 */
public final class RemoteMessage {
    public final Bundle h;
    public i_2 j;
    private DataMap data;

    public RemoteMessage(Bundle bundle) {
        this.h = bundle;
    }

    public DataMap a() {
        if (data == null) {
            data = new DataMap();
            for (String key : h.keySet()) {
                Object value = h.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }
}
