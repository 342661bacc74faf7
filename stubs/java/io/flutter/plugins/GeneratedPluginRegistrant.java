package io.flutter.plugins;

import android.app.Activity;

import app.nfc.NfcApiProvider;
import app.plugin.PluginHandler;

import channel.CallChannel;
import channel.ChannelMessenger;
import channel.DefaultCallCodec;

import io.flutter.embedding.engine.FlutterEngine;

import share.Sharer;

import sharing.ShareState;

/**
 * Stand-in for the generated plugin registrant: attaches the app's plugins to the engine (share,
 * the scanner's event stream and NFC).
 */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(Activity activity, FlutterEngine engine) {
        engine.share = new ShareState();
        new CallChannel(engine, "dev.fluttercommunity.plus/share", DefaultCallCodec.CODEC)
                .setCallHandler(new PluginHandler(new Sharer(activity), engine.share));
        new PluginHandler((ChannelMessenger) engine);
        NfcApiProvider.attach(activity, engine);
    }
}
