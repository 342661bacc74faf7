package com.google.crypto.tink.shaded.protobuf;

/**
 * A message builder: instance is the message being built, copyOnWrite() comes before each change
 * and build() gives the message. Messages here are plain objects that only their builder changes,
 * so copyOnWrite() has nothing to copy.
 */
public final class MessageBuilder {
    public Object instance;

    public MessageBuilder(Object message) {
        this.instance = message;
    }

    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
