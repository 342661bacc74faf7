/*
 * Answers the app's platform-channel method calls. The variant given at construction picks which
 * method names an instance serves: 0 network info, Wi-Fi scan, punch feedback, app close and scan
 * permission; 1 the Wi-Fi hold and screen-on; 2 the initial link; 3 image printing; 4 the
 * messaging token; 5 server availability monitoring; any other value a backup save. Branches
 * either answer the result directly or pass it to a coroutine or task listener that answers later,
 * and unknown names get notImplemented. State shared between calls lives on MainActivity: the hold
 * callback, the bound flag, the pending link and the coroutine scope.
 */
package app.presence;

import adapters.ListenerAdapter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.Uri;
import android.os.Build;
import android.os.CombinedVibration;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;

import app.datastore.BackgroundWorkerCoroutine;

import async.TaskScope;

import callbacks.ResultCallback;

import calls.ChannelCall;

import channels.ChannelHandler;

import collections.CollectionSizes;
import collections.CollectionUtils;
import collections.MapFactory;
import collections.ReaderCallback;
import collections.StoreReader;

import com.valneren.coretime.MainActivity;
import com.valneren.coretime.R;
import com.valneren.coretime.ServerAvailabilityWorker;
import com.google.firebase.messaging.FirebaseMessaging;

import common.ChannelResult;
import common.IndexedRunnable;

import coroutines.CoroutineLauncher;

import firebaseapp.AppInstance;

import imaging.ImagePrinter;

import io.flutter.view.NotificationChannels;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lang.Comparisons;

import listeners.FailureListener;

import notifications.NotificationBuilder;
import notifications.NotificationPoster;

import operations.EnqueueBlock;

import printing.BitmapPrintAdapter;

import scheduling.ErrorHandler;
import scheduling.PeriodicRequestBuilder;
import scheduling.RequiredNetwork;
import scheduling.WorkConfig;
import scheduling.WorkConstraints;
import scheduling.WorkTracer;

import support.AvailabilityState;
import support.OperationLauncher;
import support.Permissions;
import support.RangeFactory;

import suspending.SuspendTask;

import tasks.TaskImpl;
import tasks.TaskRunners;
import tasks.TaskSource;

import text.Strings;

import tuples.KeyValue;

import workexec.CancelBlock;
import workexec.NetworkRequestHolder;
import workexec.SerialTaskExecutor;

import workqueue.TaskQueue;

import workspec.WorkSpecification;

public final class PresenceMethodHandler implements ChannelHandler {
    /**
     * Values 0 to 5 each have their own case in onMethodCall; any other value falls to the default
     * branch, which only knows saveLatest.
     */
    public final int variant;
    public final MainActivity activity;

    public PresenceMethodHandler(MainActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(ChannelCall call, ChannelResult rawResult) {
        switch (this.variant) {
            case 0: {
                MainActivity activity = this.activity;
                String method = (String) call.method;
                if (method != null) {
                    // The switch compares hash codes, so each case still checks the exact name
                    // with equals. A different name with the same hash breaks out and ends at
                    // notImplemented.
                    switch (method.hashCode()) {
                        case -1940952068: {
                            ConnectivityManager connectivityManager = null;
                            if (!method.equals("networkInfo")) {
                                break;
                            }
                            // The service is used only if it really is a ConnectivityManager;
                            // otherwise the reply below reports vpnActive false and transport
                            // unknown.
                            Object systemService = activity.getApplicationContext().getSystemService("connectivity");
                            if (systemService instanceof ConnectivityManager) {
                                connectivityManager = (ConnectivityManager) systemService;
                            }
                            Map map;
                            if (connectivityManager == null) {
                                map = MapFactory.of(new KeyValue[]{
                                        new KeyValue("vpnActive", Boolean.FALSE),
                                        new KeyValue("networkTransport", "unknown")});
                            } else {
                                // With no active network, the capabilities come back null and the
                                // reply is the same unknown map as when the service is missing.
                                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                                if (networkCapabilities == null) {
                                    map = MapFactory.of(new KeyValue[]{
                                            new KeyValue("vpnActive", Boolean.FALSE),
                                            new KeyValue("networkTransport", "unknown")});
                                } else {
                                    String transport;
                                    // The transports are tested in this order, so a network with
                                    // several transports reports the first match.
                                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                        transport = "wifi";
                                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                        transport = "cellular";
                                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                        transport = "ethernet";
                                    } else {
                                        transport = "other";
                                    }
                                    // A VPN is reported as its own flag, never as the transport
                                    // value.
                                    boolean hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                                    Log.d("CoreTimePresence", "network transport=" + transport + " vpn=" + hasTransport);
                                    map = MapFactory.of(new KeyValue[]{
                                            new KeyValue("vpnActive", Boolean.valueOf(hasTransport)),
                                            new KeyValue("networkTransport", transport)});
                                }
                            }
                            rawResult.success(map);
                            return;
                        }
                        case -890412238:
                            if (method.equals("scanWifi")) {
                                // The scan runs in a coroutine on the activity's scope, and that
                                // coroutine gets rawResult and answers it. The method returns
                                // right away without replying here.
                                CoroutineLauncher.launch(activity.scope, null, null, new BackgroundWorkerCoroutine(rawResult, activity, null, 10), 3);
                                return;
                            }
                            break;
                        case -592257880: {
                            if (!method.equals("successFeedback")) {
                                break;
                            }
                            // The notification is posted only below API 33 or when
                            // POST_NOTIFICATIONS is granted. The haptic, vibration and tone
                            // further down run either way.
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt < Build.VERSION_CODES.TIRAMISU
                                    || Permissions.check(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                                try {
                                    Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    // Channels exist only from API 26. Creating a channel whose id
                                    // already exists updates only its name and description, so the
                                    // sound and vibration set here apply when the channel is first
                                    // created.
                                    if (sdkInt >= Build.VERSION_CODES.O) {
                                        NotificationChannels.prepare();
                                        NotificationChannel channel = PlatformHelpers.createPunchFeedbackChannel();
                                        PlatformHelpers.setSoundVibrationDescription(channel);
                                        NotificationChannels.enableVibration(channel);
                                        // Waits 0 ms, vibrates 180 ms, pauses 80 ms, then vibrates
                                        // 180 ms again.
                                        channel.setVibrationPattern(new long[]{0L, 180L, 80L, 180L});
                                        channel.setSound(defaultUri, new AudioAttributes.Builder()
                                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
                                        Object systemService = activity.getSystemService("notification");
                                        NotificationManager notificationManager;
                                        if (systemService instanceof NotificationManager) {
                                            notificationManager = (NotificationManager) systemService;
                                        } else {
                                            notificationManager = null;
                                        }
                                        if (notificationManager != null) {
                                            notificationManager.createNotificationChannel(channel);
                                        }
                                    }
                                    // Tapping opens the app's launch activity. FLAG_IMMUTABLE is
                                    // required for pending intents on API 31 and above, and
                                    // FLAG_UPDATE_CURRENT reuses an existing intent with request
                                    // code 0 and replaces its extras.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
                                            activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()),
                                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                    // The channel id matches the one created above. On API 26 and
                                    // above the channel, not this builder, decides sound and
                                    // vibration.
                                    NotificationBuilder builder = new NotificationBuilder(activity, "coretime_punch_feedback_v2");
                                    builder.notification.icon = R.drawable.ic_notification;
                                    builder.contentTitle = NotificationBuilder.limitLength("Pontaj confirmat");
                                    builder.contentText = NotificationBuilder.limitLength("Inregistrarea a fost salvata.");
                                    builder.contentIntent = pendingIntent;
                                    // The notification goes away when tapped.
                                    builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                                    builder.timeoutMs = 3500L;
                                    // Priority and defaults matter below API 26, where there are
                                    // no channels.
                                    builder.priority = Notification.PRIORITY_HIGH;
                                    builder.category = "status";
                                    builder.notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                                    Notification notification = builder.build();
                                    // Every confirmation uses the same id 9204, so a new one takes
                                    // the place of one still on screen.
                                    new NotificationPoster(activity).notify(9204, notification);
                                } catch (Throwable ignored) {
                                }
                            }
                            // Any failure building or posting the notification was swallowed
                            // above, so this block still runs. Its own failures are swallowed too,
                            // so the tone still plays.
                            try {
                                Window window = activity.getWindow();
                                if (window != null) {
                                    View decorView = window.getDecorView();
                                    if (decorView != null) {
                                        decorView.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                                    }
                                }
                                int currentSdk = Build.VERSION.SDK_INT;
                                // There are three paths, all giving one 180 ms buzz. API 31 and
                                // above uses VibratorManager with a combined vibration, API 26 to
                                // 30 uses Vibrator with an effect, and older versions use the
                                // plain duration call.
                                if (currentSdk >= Build.VERSION_CODES.S) {
                                    Object systemService = activity.getSystemService("vibrator_manager");
                                    VibratorManager vibratorManager;
                                    if (systemService instanceof VibratorManager) {
                                        vibratorManager = (VibratorManager) systemService;
                                    } else {
                                        vibratorManager = null;
                                    }
                                    if (vibratorManager != null) {
                                        vibratorManager.vibrate(CombinedVibration.createParallel(PlatformHelpers.createShortVibration()));
                                    }
                                } else {
                                    Object systemService = activity.getSystemService("vibrator");
                                    Vibrator vibrator;
                                    if (systemService instanceof Vibrator) {
                                        vibrator = (Vibrator) systemService;
                                    } else {
                                        vibrator = null;
                                    }
                                    if (currentSdk >= Build.VERSION_CODES.O) {
                                        if (vibrator != null) {
                                            vibrator.vibrate(PlatformHelpers.createShortVibration());
                                        }
                                    } else if (vibrator != null) {
                                        vibrator.vibrate(180L);
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                            ToneGenerator toneGenerator;
                            TaskScope scope;
                            // If the ToneGenerator can't be created or started, the call still
                            // succeeds with null and no coroutine is launched.
                            try {
                                // The tone lasts 260 ms at the top of ToneGenerator's volume range.
                                toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                                toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 260);
                                scope = activity.scope;
                            } catch (Throwable ignored) {
                                rawResult.success(null);
                                return;
                            }
                            try {
                                // The generator is handed to a coroutine on the activity scope.
                                // The reply below is sent without waiting for it, and it is sent
                                // even if the launch throws.
                                CoroutineLauncher.launch(scope, null, null, new SuspendTask(toneGenerator, null, 7), 3);
                            } catch (Throwable ignored) {
                            }
                            rawResult.success(null);
                            return;
                        }
                        case 1092796681:
                            if (!method.equals("closeApp")) {
                                break;
                            }
                            // Success is sent before finishAndRemoveTask so the caller gets its
                            // reply before the activity and its task go away.
                            rawResult.success(null);
                            activity.finishAndRemoveTask();
                            return;
                        case 1948921257: {
                            if (!method.equals("ensureScanPermissions")) {
                                break;
                            }
                            // The permission is requested only on API 33 and above, and only when
                            // it is not yet granted. The reply is sent at once, without waiting
                            // for the user's answer, so the caller must check again afterwards.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    && Permissions.check(activity, "android.permission.NEARBY_WIFI_DEVICES") != PackageManager.PERMISSION_GRANTED) {
                                Permissions.request(activity, new String[]{"android.permission.NEARBY_WIFI_DEVICES"}, 9203);
                            }
                            rawResult.success(null);
                            return;
                        }
                        default:
                            break;
                    }
                }
                // Reached for a null method name, an unknown name, or a name whose hash matched
                // but whose text did not.
                rawResult.notImplemented();
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                String method = (String) call.method;
                if (method != null) {
                    switch (method) {
                        case "status": {
                            // requested is true as soon as a hold callback has been stored. bound
                            // is only set true later, when that callback's onAvailable runs.
                            boolean requested = activity.networkCallback != null;
                            Boolean bound = activity.networkBound;
                            rawResult.success(MapFactory.of(new KeyValue[]{
                                    new KeyValue("requested", Boolean.valueOf(requested)),
                                    new KeyValue("bound", bound)}));
                            return;
                        }
                        case "hold": {
                            String ssid = (String) call.argument("ssid");
                            // A missing or blank ssid is answered with the bad_args error at the
                            // end of this case.
                            if (ssid != null && !Strings.isBlank(ssid)) {
                                boolean held;
                                // The SSID-specific network request needs API 29, so older
                                // versions answer false without touching any network state.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    held = false;
                                } else {
                                    // releaseNetwork runs before the new request is built.
                                    activity.releaseNetwork();
                                    Object systemService = activity.getApplicationContext().getSystemService("connectivity");
                                    ConnectivityManager connectivityManager;
                                    if (systemService instanceof ConnectivityManager) {
                                        connectivityManager = (ConnectivityManager) systemService;
                                    } else {
                                        connectivityManager = null;
                                    }
                                    if (connectivityManager != null) {
                                        // Wi-Fi request for the given SSID without requiring internet access.
                                        NetworkRequest request = new NetworkRequest.Builder()
                                                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                                .setNetworkSpecifier((NetworkSpecifier) io.flutter.plugin.platform.Api29Impl.wifiNetworkSpecifierBuilder()
                                                        .setSsid(ssid).build()).build();
                                        WifiHoldCallback wifiHoldCallback = new WifiHoldCallback(connectivityManager, activity, ssid);
                                        try {
                                            // requestNetwork only registers the request. held true
                                            // means it was accepted, not that the network is
                                            // connected; binding happens later in
                                            // WifiHoldCallback.onAvailable and shows up through
                                            // status as bound.
                                            connectivityManager.requestNetwork(request, wifiHoldCallback);
                                            activity.networkCallback = wifiHoldCallback;
                                            held = true;
                                        } catch (Throwable th) {
                                            Log.w("CoreTimePresence", "wifi hold failed: " + th.getMessage());
                                            try {
                                                connectivityManager.bindProcessToNetwork(null);
                                            } catch (Throwable ignored) {
                                            }
                                            activity.networkBound = false;
                                            held = false;
                                        }
                                    } else {
                                        held = false;
                                    }
                                }
                                rawResult.success(held);
                                return;
                            }
                            rawResult.error("bad_args", "ssid is required", null);
                            return;
                        }
                        case "keepScreenOn": {
                            Boolean on = (Boolean) call.argument("on");
                            // A missing on argument counts as false.
                            boolean keepOn = on != null ? on.booleanValue() : false;
                            // Window changes must be made on the UI thread, so the task is posted
                            // there. The reply does not wait for it to run.
                            activity.runOnUiThread(new androidx.camera.camera2.interop.KeepScreenOnTask(keepOn, activity));
                            rawResult.success(null);
                            return;
                        }
                        case "release":
                            activity.releaseNetwork();
                            rawResult.success(null);
                            return;
                        default:
                            break;
                    }
                }
                rawResult.notImplemented();
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                if (Comparisons.same((String) call.method, "initialLink")) {
                    // A stored pendingLink takes precedence over the launch intent. It is cleared
                    // in both cases, so a second call gets null unless a new link arrives.
                    String link = activity.pendingLink;
                    if (link == null) {
                        link = MainActivity.extractLink(activity.getIntent());
                    }
                    activity.pendingLink = null;
                    // The intent is replaced only when a link was found; with no link the current
                    // intent is left as is and null is returned.
                    if (link != null) {
                        // Replace the intent so the link is not delivered again.
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setAction("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        activity.setIntent(intent);
                    }
                    rawResult.success(link);
                } else {
                    rawResult.notImplemented();
                }
                return;
            }
            case 3: {
                Context context = this.activity;
                if (!Comparisons.same((String) call.method, "printImage")) {
                    rawResult.notImplemented();
                } else {
                    // Missing bytes give bad_args. Bytes that BitmapFactory can't decode give
                    // invalid_image.
                    byte[] bytes = (byte[]) call.argument("bytes");
                    if (bytes == null) {
                        rawResult.error("bad_args", "Image bytes are required.", null);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap == null) {
                            rawResult.error("invalid_image", "Could not decode QR image.", null);
                        } else {
                            ImagePrinter imagePrinter = new ImagePrinter(context);
                            // scaleMode is set on the printer and then read back to pass to the
                            // adapter, so both use mode 1.
                            imagePrinter.scaleMode = 1;
                            String jobName = (String) call.argument("jobName");
                            if (jobName == null) {
                                jobName = "CoreHub Time Connect app";
                            }
                            PrintManager printManager = (PrintManager) context.getSystemService("print");
                            // A square or tall image prints portrait, for example 300×300 or
                            // 300×400, and a wider one prints landscape, for example 400×300.
                            PrintAttributes.MediaSize mediaSize = bitmap.getWidth() <= bitmap.getHeight()
                                    ? PrintAttributes.MediaSize.UNKNOWN_PORTRAIT
                                    : PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE;
                            PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(mediaSize)
                                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
                            int scaleMode = imagePrinter.scaleMode;
                            printManager.print(jobName, new BitmapPrintAdapter(imagePrinter, jobName, scaleMode, bitmap), attributes);
                            // Success means the print job was handed to PrintManager, not that
                            // printing finished.
                            rawResult.success(null);
                        }
                    }
                }
                return;
            }
            case 4: {
                MainActivity activity = this.activity;
                if (Comparisons.same((String) call.method, "getToken")) {
                    // When initialize returns null, the reply is a null token instead of an error.
                    if (AppInstance.initialize(activity) == null) {
                        rawResult.success(null);
                    } else {
                        FirebaseMessaging firebaseMessaging;
                        // getInstance is called while holding the FirebaseMessaging class lock.
                        synchronized (FirebaseMessaging.class) {
                            firebaseMessaging = FirebaseMessaging.getInstance(AppInstance.get());
                        }
                        TaskSource taskSource = new TaskSource();
                        // The token fetch runs on the messaging executor and completes
                        // taskSource's task. Success is answered through the adapter on the
                        // main-thread runner, and failure through FailureListener.
                        firebaseMessaging.executor.execute(new IndexedRunnable(10, firebaseMessaging, taskSource));
                        TaskImpl task = taskSource.task;
                        ResultCallback resultCallback = new ResultCallback(rawResult, 2);
                        ListenerAdapter listenerAdapter = new ListenerAdapter(19, resultCallback);
                        task.addOnSuccess(TaskRunners.MAIN, listenerAdapter);
                        task.addOnFailure(new FailureListener(rawResult, 4));
                    }
                } else {
                    rawResult.notImplemented();
                }
                return;
            }
            case 5: {
                Context context = this.activity;
                if (!Comparisons.same((String) call.method, "configure")) {
                    rawResult.notImplemented();
                } else {
                    // Missing arguments take defaults: enabled false, baseUrls an empty
                    // collection, locale en, serverLabel CoreHub Time.
                    Boolean enabledArgument = (Boolean) call.argument("enabled");
                    boolean enabled;
                    if (enabledArgument != null) {
                        enabled = enabledArgument;
                    } else {
                        enabled = false;
                    }
                    Iterable iterable = (List) call.argument("baseUrls");
                    if (iterable == null) {
                        iterable = ReaderCallback.EMPTY;
                    }
                    String locale = (String) call.argument("locale");
                    if (locale == null) {
                        locale = "en";
                    }
                    String serverLabel = (String) call.argument("serverLabel");
                    if (serverLabel == null) {
                        serverLabel = "CoreHub Time";
                    }
                    ArrayList trimmedUrls = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
                    for (String url : (Iterable<String>) iterable) {
                        // Each URL is stripped of surrounding whitespace and then of trailing
                        // slashes, so " host/api/ " becomes "host/api".
                        trimmedUrls.add(Strings.trimEnd(Strings.trim(url).toString(), '/'));
                    }
                    ArrayList nonEmptyUrls = new ArrayList<>();
                    for (Object url : trimmedUrls) {
                        // Entries that are empty after trimming are dropped, so "  " and "/" both
                        // disappear.
                        if (((String) url).length() > 0) {
                            nonEmptyUrls.add(url);
                        }
                    }
                    // Going through a set drops duplicates, so two entries that trim to the same
                    // text count once.
                    List baseUrls = CollectionUtils.toList(CollectionUtils.toMutableSet(nonEmptyUrls));
                    SharedPreferences sharedPreferences = context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE);
                    Set emptySet = StoreReader.EMPTY;
                    // The earlier URL set and enabled flag are read before the write below so the
                    // change check can compare them.
                    Set<String> stringSet = sharedPreferences.getStringSet("base_urls", emptySet);
                    Set previousUrls = stringSet != null ? stringSet : emptySet;
                    boolean wasEnabled = sharedPreferences.getBoolean("enabled", false);
                    // enabled is stored as true only when at least one URL survives. For example,
                    // enabled true with only blank entries stores false.
                    sharedPreferences.edit().putBoolean("enabled", enabled && !baseUrls.isEmpty())
                            .putStringSet("base_urls", CollectionUtils.toSet(baseUrls)).putString("locale", locale)
                            .putString("server_label", serverLabel).apply();
                    // Availability state is reset only when the URL set or the effective enabled
                    // flag changes. Sending the same configuration again leaves it alone.
                    if (!previousUrls.equals(CollectionUtils.toSet(baseUrls)) || wasEnabled != (enabled && !baseUrls.isEmpty())) {
                        AvailabilityState.reset(context);
                    }
                    TaskQueue taskQueue = TaskQueue.getInstance(context);
                    com.google.firebase.messaging.MessageChannel taskExecutor = taskQueue.taskExecutor;
                    WorkConfig config = taskQueue.config;
                    // Monitoring on with URLs enqueues unique periodic work under the name
                    // coretime_server_availability. Otherwise work under that same name is
                    // cancelled.
                    if (enabled && !baseUrls.isEmpty()) {
                        LinkedHashSet contentTriggers = new LinkedHashSet<>();
                        RequiredNetwork requiredNetwork = RequiredNetwork.CONNECTED;
                        NetworkRequestHolder networkRequestHolder = new NetworkRequestHolder(null);
                        Set triggers = CollectionUtils.toSet(contentTriggers);
                        // A connected network is the only requirement set. The other four flags
                        // are false, the two durations are -1, and there are no content triggers.
                        WorkConstraints constraints = new WorkConstraints(networkRequestHolder, requiredNetwork, false, false, false, false, -1L, -1L, triggers);
                        PeriodicRequestBuilder requestBuilder = new PeriodicRequestBuilder(ServerAvailabilityWorker.class, 1);
                        WorkSpecification spec = requestBuilder.spec;
                        // Runs every 15 minutes; the flex interval is kept between 5 and 15 minutes.
                        spec.intervalDuration = 900000L;
                        // coerceIn(900000, 300000, 900000) stays 900000, so the flex window covers
                        // the whole 15-minute period.
                        spec.flexDuration = RangeFactory.coerceIn(900000L, 300000L, 900000L);
                        requestBuilder.spec.constraints = constraints;
                        ErrorHandler workRequest = requestBuilder.build();
                        WorkTracer tracer = config.tracer;
                        String operationName = "enqueueUniquePeriodic_".concat("coretime_server_availability");
                        SerialTaskExecutor serialTaskExecutor = (SerialTaskExecutor) taskExecutor.first;
                        // The enqueue runs on the queue's task executor, traced under
                        // operationName. configure answers success without waiting for it.
                        OperationLauncher.launch(tracer, operationName, serialTaskExecutor, new EnqueueBlock(5, taskQueue, workRequest));
                    } else {
                        WorkTracer tracer = config.tracer;
                        String operationName = "CancelWorkByName_".concat("coretime_server_availability");
                        SerialTaskExecutor serialTaskExecutor = (SerialTaskExecutor) taskExecutor.first;
                        OperationLauncher.launch(tracer, operationName, serialTaskExecutor, new CancelBlock(taskQueue, 0));
                        // When monitoring is off, availability state is reset on every call, even
                        // if the settings did not change.
                        AvailabilityState.reset(context);
                    }
                    rawResult.success(null);
                }
                return;
            }
            default: {
                MainActivity activity = this.activity;
                if (!Comparisons.same((String) call.method, "saveLatest")) {
                    rawResult.notImplemented();
                } else {
                    String path = (String) call.argument("path");
                    // A missing or blank path gives bad_args. Otherwise the coroutine gets
                    // rawResult and answers it after the save.
                    if (path != null && !Strings.isBlank(path)) {
                        CoroutineLauncher.launch(activity.scope, null, null, new BackgroundWorkerCoroutine(rawResult, activity, path, null, 11), 3);
                    } else {
                        rawResult.error("bad_args", "Backup path is required.", null);
                    }
                }
                return;
            }
        }
    }
}
