package channel;

import messenger.MessageBus;

/** Sends events of an event stream to the Dart side as success envelopes. */
public final class EventEmitter {
    public final MessageBus messenger;
    public final String name;

    public EventEmitter(MessageBus messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void success(Object event) {
        messenger.send(name, DefaultCallCodec.CODEC.encodeSuccess(event), null);
    }
}
