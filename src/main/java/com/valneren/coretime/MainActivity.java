/*
 * A Flutter activity that serves seven named method channels through PresenceMethodHandler
 * variants and holds public state for them: a pending deep link, plus the Wi-Fi network callback
 * and binding flag that releaseNetwork clears. New VIEW intents update the pending link through
 * extractLink. scanWifi and requestScan are hand-written suspend state machines. scanWifi gets the
 * WifiManager, waits in requestScan until a scan-results broadcast comes or the scan fails to
 * start, and then turns the results into maps.
 */
package com.valneren.coretime;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.presence.ActivityContinuation;
import app.presence.PlatformHelpers;
import app.presence.PresenceMethodHandler;
import app.presence.WifiContinuation;

import async.TaskScope;

import base.Unit;

import channel.CallChannel;
import channel.DefaultCallCodec;

import collections.MapFactory;

import com.google.firebase.messaging.ScanResultsReceiver;

import continuation.BaseContinuation;

import coroutines.Dispatchers;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.List;

import lang.ObjectHolder;

import tuples.KeyValue;

public final class MainActivity extends FlutterActivity {
  public final TaskScope scope = new TaskScope(Dispatchers.MAIN);

  /**
   * Null means no network request is held, and releaseNetwork relies on that.
   */
  public ConnectivityManager.NetworkCallback networkCallback;

  public Boolean networkBound = Boolean.FALSE;

  /**
   * Holds the latest deep link; non-VIEW intents leave it unchanged.
   */
  public String pendingLink;

  // One method channel per PresenceMethodHandler variant, in the variants' order.
  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);
    // Each name's index is the variant its handler gets, so reordering changes which handler
    // answers which channel.
    String[] channels = {"coretime/presence", "coretime/wifi_hold", "coretime/deep_link",
        "coretime/print", "coretime/push", "coretime/server_availability", "coretime/backup"};
    for (int variant = 0; variant < channels.length; variant++) {
      new CallChannel(flutterEngine, channels[variant], DefaultCallCodec.CODEC)
          .setCallHandler(new PresenceMethodHandler(this, variant));
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String link = extractLink(intent);
    // An intent without a link keeps the earlier pending one.
    if (link != null) {
      pendingLink = link;
    }
  }

  // The data of a VIEW intent, or null.
  public static String extractLink(Intent intent) {
    if (intent == null || !"android.intent.action.VIEW".equals(intent.getAction())) {
      return null;
    }
    Uri data = intent.getData();
    return data != null ? data.toString() : null;
  }

  // Drops the Wi-Fi hold: its request is unregistered and the process unbound.
  public final void releaseNetwork() {
    ConnectivityManager connectivityManager =
        getApplicationContext().getSystemService(ConnectivityManager.class);
    // The field is cleared before unregistering, so a second call finds null and skips the
    // unregister.
    ConnectivityManager.NetworkCallback callback = networkCallback;
    networkCallback = null;
    if (callback != null) {
      // Any exception from unregistering is ignored so that the unbind below still runs.
      try {
        connectivityManager.unregisterNetworkCallback(callback);
      } catch (Exception ignored) {
      }
    }
    connectivityManager.bindProcessToNetwork(null);
    networkBound = false;
  }

  // Scans for Wi-Fi networks and gives the results as maps (ssid, bssid, level, frequency).
  public static Object scanWifi(MainActivity activity, BaseContinuation completion) {
    WifiContinuation continuation;
    // A resumed continuation carries the sign bit in label, which is cleared before reuse;
    // otherwise a new one wraps the caller's completion.
    if (completion instanceof WifiContinuation
        && (((WifiContinuation) completion).label & Integer.MIN_VALUE) != 0) {
      continuation = (WifiContinuation) completion;
      continuation.label -= Integer.MIN_VALUE;
    } else {
      continuation = new WifiContinuation(activity, completion);
    }
    Results.throwOnFailure(continuation.result);
    // Label 0 is the first entry. The manager is stored in the continuation so it survives
    // suspension, and label 1 is set first so a resume goes on to read results.
    if (continuation.label == 0) {
      continuation.wifiManager =
          (WifiManager) activity.getApplicationContext().getSystemService(WIFI_SERVICE);
      continuation.label = 1;
      if (activity.requestScan(continuation.wifiManager, continuation)
          == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
    }
    List results = new ArrayList();
    List<ScanResult> scanResults = continuation.wifiManager.getScanResults();
    // A null result list yields an empty list; each result becomes an ordered map with the level
    // in dBm and the frequency in MHz.
    if (scanResults != null) {
      for (ScanResult result : scanResults) {
        results.add(MapFactory.of(new KeyValue[]{
            new KeyValue("ssid", result.SSID),
            new KeyValue("bssid", result.BSSID),
            new KeyValue("level", result.level),
            new KeyValue("frequency", result.frequency)}));
      }
    }
    return results;
  }

  // Starts a scan and waits for its results broadcast; gives up waiting when the scan does not
  // start.
  public final Object requestScan(WifiManager wifiManager, BaseContinuation completion) {
    ActivityContinuation continuation;
    if (completion instanceof ActivityContinuation
        && (((ActivityContinuation) completion).label & Integer.MIN_VALUE) != 0) {
      continuation = (ActivityContinuation) completion;
      continuation.label -= Integer.MIN_VALUE;
    } else {
      continuation = new ActivityContinuation(this, completion);
    }
    Results.throwOnFailure(continuation.result);
    if (continuation.label == 0) {
      // The holder lets the receiver resume this continuation once and then clear it, so later
      // broadcasts do nothing.
      continuation.ref = new ObjectHolder();
      continuation.ref.value = continuation;
      continuation.target = new ScanResultsReceiver(continuation.ref);
      IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
      // From Android 13 registration goes through PlatformHelpers; earlier versions use the plain
      // call.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PlatformHelpers.registerCallbackReceiver(this, continuation.target, filter);
      } else {
        registerReceiver(continuation.target, filter);
      }
      continuation.label = 1;
      // The method suspends only when the scan started, and the results broadcast resumes it.
      if (wifiManager.startScan()) {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
    }
    // Reached both when startScan fails and on resume, so the receiver is unregistered either way.
    unregisterReceiver(continuation.target);
    return Unit.INSTANCE;
  }
}
