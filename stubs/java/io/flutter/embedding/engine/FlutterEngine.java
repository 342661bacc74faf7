package io.flutter.embedding.engine;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.locale.LocaleSync;
import app.plugin.PluginHandler;

import channel.ByteMessageHandler;
import channel.ChannelMessenger;

import embedding.ChannelBridge;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import messenger.Reply;

import sharing.ShareState;

/**
 * Stand-in for the Flutter engine. Its binary messenger joins the two sides: the Dart side (the
 * console) reaches the handler that the Java side set for a channel through dispatch, and what
 * the Java side sends goes to the Dart side, which gives the answer (null when there is none).
 * Like an engine it sets up the system channels: localization, key events, text input and process
 * text; share is the share plugin's pending call, which activity results answer.
 */
public final class FlutterEngine implements ChannelMessenger {
    private final Map<String, ByteMessageHandler> handlers = new ConcurrentHashMap<>();
    public volatile BiFunction<String, ByteBuffer, ByteBuffer> dartSide;
    public final LocaleSync localeSync;
    public final PluginHandler keyEvents;
    public ShareState share;

    public FlutterEngine(Activity activity, View view) {
        localeSync = new LocaleSync(activity, new PluginHandler(this, 3));
        keyEvents = new PluginHandler(new ChannelBridge(22, this));
        PluginHandler textInput = new PluginHandler(this, 5);
        new PluginHandler(view, activity.getSystemService(InputMethodManager.class), (ChannelBridge) textInput.second);
        new PluginHandler(this, activity.getPackageManager());
    }

    @Override
    public void setMessageHandler(String channel, ByteMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply callback) {
        BiFunction<String, ByteBuffer, ByteBuffer> dart = dartSide;
        ByteBuffer answer = dart == null ? null : dart.apply(channel, message);
        if (callback != null) {
            callback.reply(answer);
        }
    }

    /** A message from the Dart side to the Java handler of the channel; none answers null. */
    public void dispatch(String channel, ByteBuffer message, Reply reply) {
        ByteMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }
}
