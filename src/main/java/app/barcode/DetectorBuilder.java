/*
 * Builder for Detector whose setters take nested builders, build them at call time, and store the
 * resulting messages through Detector's static setters.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;

public final class DetectorBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public DetectorBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setSettings(ImageConfigBuilder imageConfigBuilder) {
        // Copies the instance before writing, so a Detector already returned by build() stays
        // unchanged. Later edits to imageConfigBuilder do not reach the stored settings.
        copyOnWrite();
        Detector.setSettings((Detector) this.instance, (ImageConfig) imageConfigBuilder.build());
    }

    public final void setRules(GroupBuilder groupBuilder) {
        copyOnWrite();
        Detector.setRules((Detector) this.instance, (Rules) groupBuilder.build());
    }
}
