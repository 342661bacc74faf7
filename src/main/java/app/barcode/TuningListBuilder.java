/*
 * Builder for TuningList whose addTuning builds the given TuningBuilder at once, copies the
 * instance if needed, and appends the built Tuning.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;

public final class TuningListBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public TuningListBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void addTuning(TuningBuilder tuningBuilder) {
        copyOnWrite();
        // The Tuning is built now, so later changes to tuningBuilder are not seen in this list.
        TuningList.addTuning((TuningList) this.instance, (Tuning) tuningBuilder.build());
    }
}
