package keyboard;

import android.view.KeyEvent;

import input.ResponseCallback;

/** Hands a key event to the Dart side; the callback learns whether it was handled. */
public interface KeyResponder {
    void onKeyEvent(KeyEvent keyEvent, ResponseCallback responseCallback);
}
