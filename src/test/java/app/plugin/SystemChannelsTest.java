/*
 * Drives platform channels through a TestMessenger that routes calls to registered handlers,
 * records outgoing messages and lets a test install the other side of a channel. Each
 * PluginHandler constructor wires up handling for one area: sharing, key events, text input,
 * localization, process text, a plugin binding, scanner events or an emoji edit view. Assertions
 * read replies, the intents started on a Robolectric activity, input-method state and the messages
 * handlers send out. Handlers are attached to one messenger per test instance, so later steps in a
 * test see earlier registrations.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.locale.LocaleSync;
import binding.Binding;
import channel.CallChannel;
import channel.DefaultCallCodec;
import channel.EventEmitter;
import channel.JsonCallCodec;
import channel.TestMessenger;
import embedding.ChannelBridge;
import emoji.SpanEditableFactory;
import input.ReplyException;
import keyboard.CharacterCombiner;
import methodcall.Result;
import share.Sharer;
import sharing.ShareState;
import widget.EditView;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    private final TestMessenger messenger = new TestMessenger();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shareAnswersWhenTheChooserFinishes() {
        // ShareState holds the pending share call so its answer waits for the chooser's activity
        // result.
        ShareState state = new ShareState();
        new CallChannel(messenger, "share", DefaultCallCodec.CODEC).setCallHandler(new PluginHandler(new Sharer(activity), state));
        List<Object> answers = new ArrayList<>();
        Map<String, Object> arguments = Map.of("text", "Pontaj", "subject", "CoreHub");
        // Replies to this call are collected in answers; none arrives until the chooser finishes.
        messenger.call("share", DefaultCallCodec.CODEC, "share", arguments, answers);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER, "Pontaj", "CoreHub"),
                Arrays.asList(chooser.getAction(), send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_SUBJECT)));
        assertEquals(Arrays.asList(), answers);
        // The first call was never answered: a second call answers it as unavailable.
        messenger.call("share", DefaultCallCodec.CODEC, "share", arguments, answers);
        // The second call answers the first, still pending one with the "unavailable" code and
        // becomes the pending call itself.
        assertEquals(Arrays.asList("dev.fluttercommunity.plus/share/unavailable"), answers);
        // The result for REQUEST_CODE is consumed (true) and answers the second call with an empty
        // string.
        assertTrue(state.onActivityResult(Sharer.REQUEST_CODE, Activity.RESULT_OK, null));
        assertEquals(Arrays.asList("dev.fluttercommunity.plus/share/unavailable", ""), answers);

        // A non-string "text" fails with code "Share failed"; an unknown method answers
        // notImplemented, and non-map arguments fail with the message checked below.
        ReplyException failed = (ReplyException) messenger.invoke("share", DefaultCallCodec.CODEC, "share", Map.of("text", 5));
        assertEquals("Share failed", failed.code);
        assertEquals("notImplemented", messenger.invoke("share", DefaultCallCodec.CODEC, "other", Map.of()));
        assertEquals("Map arguments expected", ((ReplyException) messenger.invoke("share", DefaultCallCodec.CODEC, "share", "text")).getMessage());
    }

    @Test
    public void keyEventsGoToTheKeyEventChannel() {
        List<Object> sent = new ArrayList<>();
        // Stands in for the other side of the key-event channel: it records each decoded JSON
        // message and replies that the event was handled.
        messenger.dartSide.put("flutter/keyevent", (message, reply) -> {
            sent.add(JsonCallCodec.JSON_CODEC.decode(message));
            reply.reply(JsonCallCodec.JSON_CODEC.encode(Map.of("handled", true)));
        });
        PluginHandler keyEvents = new PluginHandler(new ChannelBridge(22, messenger));
        List<Boolean> handled = new ArrayList<>();
        keyEvents.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), handled::add);
        // ACTION_MULTIPLE is not forwarded: its callback gets false at once and only the key-down
        // message is sent.
        keyEvents.onKeyEvent(new KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A), handled::add);
        assertEquals(Arrays.asList(true, false), handled);
        JSONObject event = (JSONObject) sent.get(0);
        // The key-down message carries its type, the key code and the character the key produces.
        assertEquals(Arrays.asList("keydown", KeyEvent.KEYCODE_A, "a"), Arrays.asList(event.opt("type"), event.opt("keyCode"), event.opt("character")));
        assertEquals(1, sent.size());

        CharacterCombiner combiner = new CharacterCombiner();
        // A combining accent is held pending and its return value ignored; the next 'e' combines
        // with it into 'é', and a further 'e' with nothing pending passes through unchanged.
        combiner.combine(KeyCharacterMap.COMBINING_ACCENT | '\u00b4');
        assertEquals(Character.valueOf('\u00e9'), combiner.combine('e'));
        assertEquals(Character.valueOf('e'), combiner.combine('e'));
    }

    @Test
    public void systemChannelsAnswerThroughTheirHolders() {
        // Text input: show and hide through the view and the InputMethodManager.
        PluginHandler textInput = new PluginHandler(messenger, 5);
        InputMethodManager inputMethodManager = activity.getSystemService(InputMethodManager.class);
        EditText view = new EditText(activity);
        activity.setContentView(view);
        // Connects the EditText and InputMethodManager to the text-input bridge held in
        // textInput.second; the new handler need not be kept.
        new PluginHandler(view, inputMethodManager, (ChannelBridge) textInput.second);
        assertNull(messenger.invoke("flutter/textinput", DefaultCallCodec.CODEC, "TextInput.show", null));
        assertTrue(shadowOf(inputMethodManager).isSoftInputVisible());
        messenger.invoke("flutter/textinput", DefaultCallCodec.CODEC, "TextInput.hide", null);
        assertEquals(false, shadowOf(inputMethodManager).isSoftInputVisible());
        // Methods the handler does not serve answer notImplemented.
        assertEquals("notImplemented", messenger.invoke("flutter/textinput", DefaultCallCodec.CODEC, "TextInput.setClient", null));

        // Localization: the locales go out, string resources come back.
        LocaleSync localeSync = new LocaleSync(activity, new PluginHandler(messenger, 3));
        Configuration configuration = new Configuration();
        configuration.setLocales(new LocaleList(new Locale("ro", "RO"), Locale.forLanguageTag("zh-Hant-TW")));
        // setLocale carries four strings per locale: language, country, script, variant, with
        // empty strings for missing parts; ro-RO gives "ro","RO","","" and zh-Hant-TW gives
        // "zh","TW","Hant","".
        localeSync.sendLocales(configuration);
        Result setLocale = DefaultCallCodec.CODEC.decodeCall(messenger.sent.get("flutter/localization"));
        assertEquals("setLocale", setLocale.method);
        assertEquals(Arrays.asList("ro", "RO", "", "", "zh", "TW", "Hant", ""), setLocale.arguments);
        // The app_name resource is looked up for the given locale; an unknown key answers null.
        assertEquals("CoreHub Time", messenger.invoke("flutter/localization", DefaultCallCodec.CODEC, "Localization.getStringResource", Map.of("key", "app_name", "locale", "ro_RO")));
        assertNull(messenger.invoke("flutter/localization", DefaultCallCodec.CODEC, "Localization.getStringResource", Map.of("key", "none")));
        // parseLocale reads the underscore form with the script in the middle position.
        assertEquals("Hant", LocaleSync.parseLocale("zh_Hant_TW").getScript());

        // Process text: the activities that process text, from the PackageManager.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "app.Translate";
        info.activityInfo.packageName = "app";
        info.nonLocalizedLabel = "Translate";
        // Registers this activity for ACTION_PROCESS_TEXT on text/plain, so the query answer maps
        // its class name to its label.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        new PluginHandler(messenger, activity.getPackageManager());
        JSONObject actions = (JSONObject) messenger.invoke("flutter/processtext", JsonCallCodec.JSON_CODEC, "ProcessText.queryTextActions", null);
        assertEquals("Translate", actions.opt("app.Translate"));

        // A plugin binding's channel serves no method.
        ChannelBridge pluginChannel = new ChannelBridge(0, null);
        // The Binding constructor wires the bridge; the handler then registered for "plugin"
        // answers every method with notImplemented.
        new PluginHandler(new Binding(), pluginChannel);
        new CallChannel(messenger, "plugin", DefaultCallCodec.CODEC).setCallHandler(pluginChannel);
        assertEquals("notImplemented", messenger.invoke("plugin", DefaultCallCodec.CODEC, "any", null));

        // Scanner events: listening sets the emitter, events posted to main reach it, cancel clears it.
        String events = "dev.steenbakker.mobile_scanner/scanner/event";
        PluginHandler scanner = new PluginHandler(messenger);
        // Listening on the event channel stores an EventEmitter in first.
        assertNull(messenger.invoke(events, DefaultCallCodec.CODEC, "listen", null));
        assertTrue(scanner.first instanceof EventEmitter);
        // postToMain only queues the event; idling the main looper sends it as a success envelope
        // on the event channel.
        scanner.postToMain(Map.of("name", "barcode"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of("name", "barcode"), DefaultCallCodec.CODEC.decodeEnvelope(messenger.sent.get(events)));
        // Cancelling clears first, so the scanner no longer has an emitter.
        messenger.invoke(events, DefaultCallCodec.CODEC, "cancel", null);
        assertNull(scanner.first);

        // Emoji edit text: the watcher and the shared editable factory are installed.
        new PluginHandler(new EditView(activity));
        assertTrue(SpanEditableFactory.factory != null);
    }
}
