package androidx.camera.camera2.interop;

import com.valneren.coretime.MainActivity;

/**
 * Sets or clears the window's keep-screen-on flag; runs on the UI thread.
 */
public final class b_2 implements Runnable {
    public final boolean keepOn;
    public final MainActivity activity;

    public b_2(boolean keepOn, MainActivity activity) {
        this.keepOn = keepOn;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
        if (keepOn) {
            activity.getWindow().addFlags(128);
        } else {
            activity.getWindow().clearFlags(128);
        }
    }
}
