package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import firebaseapp.AppInstance;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase's FirebaseMessaging with a local stand-in of the push service: the token
 * is made once per install (random), stored, and handed to the app's messaging service
 * (onNewToken) when it is made. executor is the one that token requests run on.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final AppInstance app;
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseMessaging(AppInstance app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(AppInstance app) {
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public String blockingGetToken() {
        Context context = app.context;
        SharedPreferences registration = context.getSharedPreferences("push_service_stand_in", Context.MODE_PRIVATE);
        synchronized (FirebaseMessaging.class) {
            String token = registration.getString(app.applicationId, null);
            if (token != null) {
                return token;
            }
            token = UUID.randomUUID() + ":" + app.senderId;
            registration.edit().putString(app.applicationId, token).commit();
            FirebaseMessagingService.deliver(context, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token));
            return token;
        }
    }
}
