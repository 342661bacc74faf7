package com.google.crypto.tink.shaded.protobuf;

/**
 * A message builder: i is the message being built, e() comes before each change and b() gives
 * the message. Messages here are plain objects that only their builder changes, so e() has
 * nothing to copy.
 */
public final class w {
    public Object i;

    public w(Object message) {
        this.i = message;
    }

    public void e() {
    }

    public Object b() {
        return i;
    }
}
