/*
 * Resumes MainActivity.scanWifi after it suspends. invokeSuspend records the resume value in
 * result, sets the top bit of label, and re-enters scanWifi with this object. The wifiManager
 * field is kept across the suspension.
 */
package app.presence;

import android.net.wifi.WifiManager;

import com.valneren.coretime.MainActivity;

import continuation.BaseContinuation;

public final class WifiContinuation extends BaseContinuation {
    public final MainActivity activity;
    public Object result;
    public WifiManager wifiManager;
    public int label;

    public WifiContinuation(MainActivity activity, BaseContinuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.scanWifi(this.activity, this);
    }
}
