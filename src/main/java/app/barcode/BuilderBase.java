/*
 * Builder used by the message classes that have no builder of their own; it only passes the
 * message to the protobuf-lite base builder.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;

public final class BuilderBase extends MessageBuilder implements MessageLiteOrBuilder {
    public BuilderBase(GeneratedMessageLite message) {
        super(message);
    }
}
