package console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.LocaleList;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import app.nfc.NfcApiProvider;
import app.presence.WifiHoldCallback;

import channel.CallCodec;
import channel.DefaultCallCodec;
import channel.JsonCallCodec;
import channel.PayloadCodec;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.valneren.coretime.MainActivity;

import input.ReplyException;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import methodcall.Result;

import nfc.StandInTag;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowScanResult;

import workqueue.TaskQueue;

/**
 * The console that plays the Dart side (and the host) for MainActivity under Robolectric. Each
 * line is a verb; handle gives its one-line answer. What the Java side sends to the Dart side
 * meanwhile is kept in received, one line each ("dart <channel> <message>"), and so is the late
 * answer of a call that waited on the user ("reply <channel> <method> <answer>").
 */
public final class Console {
    private static final Object NO_REPLY = new Object();
    private static final Object PENDING = new Object();

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final List<String> received = new ArrayList<>();
    // The screen the app opened for a result (the share chooser) that the user has not finished.
    private ShadowActivity.IntentForResult chooser;
    // The held Wi-Fi network, and the hold callbacks the device has connected to it.
    private final Network heldNetwork = ShadowNetwork.newInstance(100);
    private final Set<ConnectivityManager.NetworkCallback> connected = new HashSet<>();

    public Console() {
        // The device has NFC.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        controller = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup();
        activity = controller.get();
        activity.engine.dartSide = this::toDart;
        settle();
    }

    public String handle(String line) {
        String[] words = line.trim().split("\\s+", 4);
        try {
            switch (words[0]) {
                case "call":
                    return call(words[1], words[2], words.length > 3 ? parse(words[3], DefaultCallCodec.CODEC) : null);
                case "send":
                    return send(words[1], line.trim().split("\\s+", 3));
                case "choose":
                    return choose(words.length > 1
                            ? Objects.requireNonNull(ComponentName.unflattenFromString(words[1]), "<package>/<class>") : null);
                case "tag":
                    shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(
                            new StandInTag(HexFormat.of().parseHex(words[1])).tag);
                    settle();
                    return "ok";
                case "push":
                    return push((JSONObject) new JSONTokener(line.trim().substring(4)).nextValue());
                case "token":
                    deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", words[1]));
                    return "ok";
                case "advance":
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Long.parseLong(words[1])));
                    settle();
                    return "ok";
                case "notifications":
                    return notifications();
                case "wifi":
                    return wifi(words);
                case "grant":
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Arrays.copyOfRange(words, 1, words.length));
                    return "ok";
                case "open":
                    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(words[1])));
                    settle();
                    return "ok";
                case "key":
                    int keyCode = Integer.parseInt(words[1]);
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
                    settle();
                    return "ok";
                case "locale":
                    Configuration configuration = new Configuration(activity.getResources().getConfiguration());
                    configuration.setLocales(LocaleList.forLanguageTags(words[1]));
                    controller.configurationChange(configuration);
                    settle();
                    return "ok";
                default:
                    return "error console unknown verb " + words[0];
            }
        } catch (Exception e) {
            return "error console " + e;
        }
    }

    // The Dart side's method call; the answer once the Java side replies (10 s at most), or
    // pending when it waits on a screen opened for the user, whose answer comes later as a reply line.
    private String call(String channel, String method, Object arguments) throws InterruptedException {
        CallCodec codec = channel.equals("flutter/processtext") ? JsonCallCodec.JSON_CODEC : DefaultCallCodec.CODEC;
        AtomicReference<Object> reply = new AtomicReference<>(NO_REPLY);
        activity.engine.dispatch(channel, codec.encodeCall(new Result(method, arguments)), answer -> {
            if (!reply.compareAndSet(NO_REPLY, answer)) {
                synchronized (received) {
                    received.add("reply " + channel + " " + method + " " + answer(codec, answer));
                }
            }
        });
        boolean opened = false;
        for (int i = 0; i < 1000 && reply.get() == NO_REPLY && !opened; i++) {
            for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                chooser = started;
                opened = true;
            }
            settle();
            Thread.sleep(10);
        }
        settle();
        if (opened && reply.compareAndSet(NO_REPLY, PENDING)) {
            return "pending";
        }
        return reply.get() == NO_REPLY ? "noReply" : answer(codec, reply.get());
    }

    private static String answer(CallCodec codec, Object answer) {
        if (answer == null) {
            return "notImplemented";
        }
        try {
            return "ok " + json(codec.decodeEnvelope((ByteBuffer) answer));
        } catch (ReplyException e) {
            return "error " + e.code + " " + e.getMessage();
        }
    }

    // The user finishes the chooser: picks the target given, which the chooser tells the app through
    // the IntentSender it was handed, or dismisses it (no target).
    private String choose(ComponentName target) throws IntentSender.SendIntentException {
        if (chooser == null) {
            return "error console nothing to choose from";
        }
        Intent opened = chooser.intent;
        chooser = null;
        if (target != null) {
            opened.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender.class)
                    .sendIntent(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target), null, null);
            settle();
        }
        shadowOf(activity).receiveResult(opened, target != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        settle();
        return "ok";
    }

    // A message to a message channel, in its codec; the answer is the decoded reply.
    private String send(String channel, String[] words) throws Exception {
        PayloadCodec codec = codecOf(channel);
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        activity.engine.dispatch(channel, codec.encode(words.length > 2 ? parse(words[2], codec) : null), reply::set);
        settle();
        return "ok " + json(codec.decode(reply.get()));
    }

    private static PayloadCodec codecOf(String channel) {
        return channel.startsWith("app.nfc.") ? NfcApiProvider.CODEC
                : channel.equals("flutter/keyevent") ? JsonCallCodec.JSON_CODEC : DefaultCallCodec.CODEC;
    }

    // {"data": {...}, "notification": {"title", "body"}, "message_id"} as the push service sends it.
    private String push(JSONObject message) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_RECEIVE);
        JSONObject data = message.optJSONObject("data");
        for (Iterator<String> keys = data != null ? data.keys() : new JSONObject().keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, data.optString(key));
        }
        JSONObject notification = message.optJSONObject("notification");
        if (notification != null) {
            intent.putExtra("gcm.n.e", "1");
            for (String key : new String[]{"title", "body"}) {
                if (notification.has(key)) {
                    intent.putExtra("gcm.n." + key, notification.optString(key));
                }
            }
        }
        if (message.has("message_id")) {
            intent.putExtra("google.message_id", message.optString("message_id"));
        }
        deliver(intent);
        return "ok";
    }

    private void deliver(Intent intent) {
        FirebaseMessagingService.deliver(activity, intent);
        settle();
    }

    // The posted notifications, by id.
    private String notifications() {
        JSONArray list = new JSONArray();
        StatusBarNotification[] active = activity.getSystemService(NotificationManager.class).getActiveNotifications();
        Arrays.sort(active, Comparator.comparingInt(StatusBarNotification::getId));
        for (StatusBarNotification posted : active) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", posted.getId());
            entry.put("channel", posted.getNotification().getChannelId());
            entry.put("title", String.valueOf(posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)));
            entry.put("text", String.valueOf(posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)));
            list.put(new JSONObject(entry));
        }
        return list.toString();
    }

    // The networks in range of the device: what a Wi-Fi scan finds.
    private String wifi(String[] words) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 1; i < words.length; i++) {
            for (String ssid : words[i].split("\\s+")) {
                results.add(ShadowScanResult.newInstance(ssid, "02:00:00:00:00:0" + results.size(), "", -50 - results.size(), 2412));
            }
        }
        shadowOf(activity.getApplicationContext().getSystemService(WifiManager.class)).setScanResults(results);
        settle();
        return "ok";
    }

    // The device around the app: a scan ends in a results broadcast even with nothing in range
    // (Robolectric sends none then), and a held network is connected while its SSID is in range.
    private void device() {
        List<ScanResult> inRange = activity.getApplicationContext().getSystemService(WifiManager.class).getScanResults();
        Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if ((inRange == null || inRange.isEmpty()) && shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(scanned)) {
            RuntimeEnvironment.getApplication().sendBroadcast(scanned);
        }
        Set<String> ssids = new HashSet<>();
        for (ScanResult result : inRange != null ? inRange : List.<ScanResult>of()) {
            ssids.add(result.SSID);
        }
        Set<ConnectivityManager.NetworkCallback> registered =
                shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        connected.retainAll(registered);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(registered)) {
            if (callback instanceof WifiHoldCallback && ssids.contains(((WifiHoldCallback) callback).ssid)) {
                if (connected.add(callback)) {
                    callback.onAvailable(heldNetwork);
                }
            } else if (connected.remove(callback)) {
                callback.onLost(heldNetwork);
            }
        }
    }

    // What the Java side sends reaches the Dart side here; key events are answered unhandled.
    private ByteBuffer toDart(String channel, ByteBuffer message) {
        String text;
        try {
            if (!codecOf(channel).equals(DefaultCallCodec.CODEC)) {
                text = json(codecOf(channel).decode(message.duplicate()));
            } else {
                Result call = DefaultCallCodec.CODEC.decodeCall(message.duplicate());
                text = call.method + " " + json(call.arguments);
            }
        } catch (RuntimeException e) {
            text = json(DefaultCallCodec.CODEC.decodeEnvelope(message.duplicate()));
        }
        synchronized (received) {
            received.add("dart " + channel + " " + text);
        }
        return channel.equals("flutter/keyevent") ? JsonCallCodec.JSON_CODEC.encode(Map.of("handled", false)) : null;
    }

    // Runs what is due: the work operations, the main looper and the services started meanwhile.
    public void settle() {
        flush((Executor) TaskQueue.getInstance(activity).taskExecutor.first);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()), started)
                        .create().startCommand(0, 1).destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        device();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void flush(Executor executor) {
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static String json(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return (wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped)).replace("\\/", "/");
    }

    // JSON to the values the codecs carry; "@file:<path>" is that file's bytes and {"@<type>": v}
    // the codec's custom value of that type byte, read from v.
    static Object parse(String text, PayloadCodec codec) throws Exception {
        return toJava(new JSONTokener(text).nextValue(), codec);
    }

    private static Object toJava(Object value, PayloadCodec codec) throws Exception {
        if (value instanceof JSONObject && ((JSONObject) value).length() == 1
                && ((JSONObject) value).keys().next().startsWith("@")) {
            String type = ((JSONObject) value).keys().next();
            ByteBuffer data = codec.encode(toJava(((JSONObject) value).get(type), codec));
            ByteBuffer custom = ByteBuffer.allocate(data.remaining() + 1).put((byte) Integer.parseInt(type.substring(1))).put(data);
            return codec.decode(custom.flip());
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) value).get(key), codec));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toJava(((JSONArray) value).get(i), codec));
            }
            return list;
        }
        if (value instanceof String && ((String) value).startsWith("@file:")) {
            return Files.readAllBytes(Paths.get(((String) value).substring(6)));
        }
        if (value instanceof Integer && codec == NfcApiProvider.CODEC) {
            // The NFC plugin's generated Dart codec sends every int as 64 bits.
            return ((Integer) value).longValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
