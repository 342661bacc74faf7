package com.google.firebase.messaging;

import app.plugin.PluginHandler;
import channel.MessageReceiver;
import channel.PayloadCodec;
import messenger.MessageBus;

/**
 * One class in several roles, each set up by its own constructor: a message channel (i its name,
 * k its codec), the DataStore actor (k its channel), and an executor holder (i the executor).
 */
public final class x_2 {
    public Object i;
    public Object k;

    // Message channel role: i the name, k the PayloadCodec, bus the messenger.
    public MessageBus bus;

    public x_2(MessageBus bus, String name, PayloadCodec codec) {
        this.bus = bus;
        this.i = name;
        this.k = codec;
    }

    /** Sends the message; callback, when given, gets the decoded answer. */
    public void t(Object message, messaging.Result callback) {
        PayloadCodec codec = (PayloadCodec) k;
        bus.send((String) i, codec.encode(message), callback == null ? null : reply -> callback.reply(codec.decode(reply)));
    }

    /** The receiver gets each decoded message of this channel; null removes it. */
    public void setMessageHandler(MessageReceiver receiver) {
        bus.setMessageHandler((String) i, receiver == null ? null : new PluginHandler(6, this, receiver));
    }
}
