package androidx.camera.camera2.impl;

import android.view.View;

/** API 33 view calls. */
public final class a_2 {
    private a_2() {
    }

    /** The text input view takes no stylus handwriting of its own. */
    public static void s(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
