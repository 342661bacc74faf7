package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Builder of a generated message: instance is the message being built. build builds it (and
 * freezes it); copyOnWrite, called before each write, copies a built message first so that it
 * stays as it was built.
 */
public class MessageBuilder {
    protected GeneratedMessageLite instance;

    protected MessageBuilder(GeneratedMessageLite defaultInstance) {
        this.instance = (GeneratedMessageLite) defaultInstance.dynamicMethod(4, null, null);
    }

    protected final void copyOnWrite() {
        if (!this.instance.mutable) {
            this.instance = this.instance.mutableCopy();
        }
    }

    public final GeneratedMessageLite build() {
        if (this.instance.mutable) {
            this.instance.makeImmutable();
        }
        return this.instance;
    }
}
