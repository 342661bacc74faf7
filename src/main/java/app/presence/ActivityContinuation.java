/*
 * Resumes MainActivity.requestScan after it suspends. invokeSuspend stores the resume value in
 * result, sets the top bit of label, and calls requestScan again with null and this same object.
 * The fields target and ref carry state across the suspension.
 */
package app.presence;

import com.valneren.coretime.MainActivity;
import com.google.firebase.messaging.ScanResultsReceiver;

import continuation.BaseContinuation;

import lang.ObjectHolder;

public final class ActivityContinuation extends BaseContinuation {
    public final MainActivity activity;
    public Object result;
    public ScanResultsReceiver target;
    public ObjectHolder ref;
    public int label;

    public ActivityContinuation(MainActivity activity, BaseContinuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.activity.requestScan(null, this);
    }
}
