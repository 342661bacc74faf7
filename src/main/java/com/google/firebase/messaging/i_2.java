package com.google.firebase.messaging;

import params.MessageParams;

/**
 * The notification part of a push message: a its title, b its body.
 */
public final class i_2 {
    public final String a;
    public final String b;

    public i_2(MessageParams params) {
        this.a = params.getString("title");
        this.b = params.getString("body");
    }
}
