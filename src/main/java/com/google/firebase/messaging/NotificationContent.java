package com.google.firebase.messaging;

import params.MessageParams;

/**
 * The notification part of a push message: its title and body.
 */
public final class NotificationContent {
    public final String title;
    public final String body;

    public NotificationContent(MessageParams params) {
        this.title = params.getString("title");
        this.body = params.getString("body");
    }
}
