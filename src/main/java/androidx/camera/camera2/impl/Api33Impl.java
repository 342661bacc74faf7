package androidx.camera.camera2.impl;

import android.view.View;

/** API 33 view calls. */
public final class Api33Impl {
    private Api33Impl() {
    }

    /** The text input view takes no stylus handwriting of its own. */
    public static void disableAutoHandwriting(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
