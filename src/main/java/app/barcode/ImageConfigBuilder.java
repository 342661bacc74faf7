/*
 * Builder for ImageConfig that sets only the two byte-string fields, model and fallback, each
 * after copyOnWrite and through ImageConfig's static setters.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;

public final class ImageConfigBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public ImageConfigBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setModel(ByteString value) {
        // If value is null, ImageConfig.setModel throws after this copy, and the copied instance
        // keeps its previous model and bits.
        copyOnWrite();
        ImageConfig.setModel((ImageConfig) this.instance, value);
    }

    public final void setFallback(ByteString value) {
        copyOnWrite();
        ImageConfig.setFallback((ImageConfig) this.instance, value);
    }
}
