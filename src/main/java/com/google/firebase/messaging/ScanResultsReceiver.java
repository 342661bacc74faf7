package com.google.firebase.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import base.Unit;

import continuations.Continuation;

import lang.ObjectHolder;

/**
 * Receives the end of a Wi-Fi scan for MainActivity.requestScan: the first broadcast resumes the
 * continuation that waiting holds, and later ones find it gone.
 */
public final class ScanResultsReceiver extends BroadcastReceiver {
    public final ObjectHolder waiting;

    public ScanResultsReceiver(ObjectHolder waiting) {
        this.waiting = waiting;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Continuation continuation = (Continuation) waiting.value;
        waiting.value = null;
        if (continuation != null) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
