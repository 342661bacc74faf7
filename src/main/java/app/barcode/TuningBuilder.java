/*
 * Builder for Tuning with four setters, each of which copies the instance if needed and then calls
 * the matching static method. This way appends and presence bits land on the builder's own
 * instance.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;

public final class TuningBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public TuningBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void addWeight(float value) {
        // Each call appends one value, so calling this three times yields three weights in call
        // order.
        copyOnWrite();
        Tuning.addWeight((Tuning) this.instance, value);
    }

    public final void addOffset(float value) {
        copyOnWrite();
        Tuning.addOffset((Tuning) this.instance, value);
    }

    public final void setStart(int value) {
        copyOnWrite();
        Tuning.setStart((Tuning) this.instance, value);
    }

    public final void setEnd(int value) {
        copyOnWrite();
        Tuning.setEnd((Tuning) this.instance, value);
    }
}
