package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import app.presence.PlatformHelpers;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import views.ReaderCallback;

/**
 * Stand-in for the Flutter activity base: it shows the Flutter view, makes the engine, registers
 * the plugins and lets the subclass configure the engine; it hands key events, activity results
 * and configuration changes to the engine's channels as the Flutter embedding does.
 */
public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReaderCallback view = new ReaderCallback(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformHelpers.makeImportantForAutofill(view);
        }
        setContentView(view);
        engine = new FlutterEngine(this, view);
        configureFlutterEngine(engine);
        engine.localeSync.sendLocales(getResources().getConfiguration());
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(this, flutterEngine);
    }

    // A key event the Dart side does not handle goes on to the activity.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        engine.keyEvents.onKeyEvent(event, handled -> {
            if (!handled) {
                super.dispatchKeyEvent(event);
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        engine.share.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        engine.localeSync.sendLocales(newConfig);
    }
}
