package common;

import channel.ChannelMessenger;
import channel.DefaultCallCodec;
import channel.EventEmitter;
import channel.StreamListener;
import methodcall.Result;

/**
 * An event channel: the Dart side's "listen" hands the handler an emitter for this channel's
 * events, "cancel" ends the stream; both answer a success envelope.
 */
public final class EventStream {
    public final ChannelMessenger messenger;
    public final String name;

    public EventStream(ChannelMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamListener handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Result call = DefaultCallCodec.CODEC.decodeCall(message);
            if ("listen".equals(call.method)) {
                handler.setHandler(call.arguments, new EventEmitter(messenger, name));
            } else if ("cancel".equals(call.method)) {
                handler.onCancel();
            } else {
                reply.reply(null);
                return;
            }
            reply.reply(DefaultCallCodec.CODEC.encodeSuccess(null));
        });
    }
}
