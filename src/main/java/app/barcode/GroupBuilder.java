/*
 * Builder for the Rules message that adds built TuningList groups and sets a byte-string model.
 * Each write copies the instance first and then calls a static method on Rules.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;

public final class GroupBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public GroupBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void addGroup(TuningListBuilder tuningListBuilder) {
        copyOnWrite();
        // The TuningListBuilder is built at this moment, so tunings added to it afterwards do not
        // appear in this Rules.
        Rules.addGroup((Rules) this.instance, (TuningList) tuningListBuilder.build());
    }

    public final void setModel(ByteString value) {
        copyOnWrite();
        Rules.setModel((Rules) this.instance, value);
    }
}
