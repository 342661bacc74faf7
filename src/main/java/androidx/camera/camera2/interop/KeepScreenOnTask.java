/*
 * Captures the activity and the wanted state when built; each run applies that state to the
 * activity's current window, so running it again changes nothing more.
 */
package androidx.camera.camera2.interop;

import android.view.WindowManager;

import com.valneren.coretime.MainActivity;

/**
 * Sets or clears the window's keep-screen-on flag; runs on the UI thread.
 */
public final class KeepScreenOnTask implements Runnable {
    public final boolean keepOn;
    public final MainActivity activity;

    public KeepScreenOnTask(boolean keepOn, MainActivity activity) {
        this.keepOn = keepOn;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // clearFlags on a window without the flag leaves its flags as they were.
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
