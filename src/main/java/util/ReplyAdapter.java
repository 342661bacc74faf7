package util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import input.ResponseCallback;

/**
 * Key event answers. Kind 0 reads "handled" from the key event channel's JSON answer (false when
 * there is none); kind 21 hands the flag on. Both tell the target.
 */
public final class ReplyAdapter implements messaging.Result, ResponseCallback {
    public final int kind;
    public final ResponseCallback target;

    public ReplyAdapter(int kind, ResponseCallback target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void reply(Object reply) {
        boolean handled = false;
        try {
            if (reply != null) {
                handled = ((JSONObject) reply).getBoolean("handled");
            }
        } catch (JSONException error) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + error);
        }
        target.respond(handled);
    }

    @Override
    public void respond(boolean handled) {
        target.respond(handled);
    }
}
