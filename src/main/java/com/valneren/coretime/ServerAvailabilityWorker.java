package com.valneren.coretime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.CheckOutcome;
import app.FailureState;
import app.presence.PlatformHelpers;
import app.presence.ServerAlertState;

import collections.CollectionSizes;
import collections.EmptyListValue;
import collections.EmptySetValue;

import com.it_nomads.fluttersecurestorage.ciphers.ThrowHelpers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import notifications.BigTextLayout;
import notifications.NotificationBuilder;
import notifications.NotificationPoster;

import streams.ReaderText;
import streams.StreamClosing;

import support.AvailabilityState;

import text.NumberParsing;
import text.StringFunctions;
import text.StringSuffixes;
import text.TextCharsets;

import workresult.SuccessResult;

public final class ServerAvailabilityWorker
    extends Worker {
  public ServerAvailabilityWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    context.getClass();
    workerParams.getClass();
  }

  // True for IPv4 addresses in 10.0.0.0/8, 172.16.0.0/12 or 192.168.0.0/16
  public static boolean isPrivateAddress(String str) {
    Iterable parts = StringFunctions.split(str, new char[]{});
    ArrayList arrayList = new ArrayList();
    Iterator it = parts.iterator();
    while (it.hasNext()) {
      Integer octet = NumberParsing.toIntOrNull((String) it.next());
      if (octet != null) {
        arrayList.add(octet);
      }
    }
    if (arrayList.size() != 4) {
      return false;
    }
    for (Object obj : arrayList) {
      int value = ((Number) obj).intValue();
      if (value < 0 || value >= 256) {
        return false;
      }
    }
    if (((Number) arrayList.get(0)).intValue() == 10) {
      return true;
    }
    if (((Number) arrayList.get(0)).intValue() == 172) {
      int second = ((Number) arrayList.get(1)).intValue();
      if (16 <= second && second < 32) {
        return true;
      }
    }
    return ((Number) arrayList.get(0)).intValue() == 192
        && ((Number) arrayList.get(1)).intValue() == 168;
  }

  @Override // androidx.work.Worker
  public final SuccessResult doWork() {
    try {
      Context context = this.appContext;
      context.getClass();
      if (!context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE)
          .getBoolean("enabled", false)) {
        return new SuccessResult();
      }
      SharedPreferences sharedPreferences =
          context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE);
      Set emptySet = EmptySetValue.INSTANCE;
      Set<String> stringSet = sharedPreferences.getStringSet("base_urls", emptySet);
      if (stringSet == null) {
        stringSet = emptySet;
      }
      if (stringSet.isEmpty()) {
        return new SuccessResult();
      }
      // Servers are only probed when one of them is public, or when the device is on
      // Wi-Fi in the /24 subnet of a private server.
      shouldProbe: {
        for (String str : stringSet) {
          String host;
          try {
            host = new URI(str).getHost();
          } catch (Exception unused) {
            continue;
          }
          if (host == null
              || StringSuffixes.endsWith(
                  host,
                  ".local",
                  true)
              || isPrivateAddress(host)) {
            continue;
          }
          break shouldProbe;
        }
        ConnectivityManager connectivityManager =
            context.getSystemService(ConnectivityManager.class);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
          NetworkCapabilities networkCapabilities =
              connectivityManager.getNetworkCapabilities(activeNetwork);
          if (networkCapabilities != null
              && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            LinkProperties linkProperties =
                connectivityManager.getLinkProperties(activeNetwork);
            List<LinkAddress> linkAddresses;
            Collection localAddresses;
            if (linkProperties != null
                && (linkAddresses = linkProperties.getLinkAddresses()) != null) {
              ArrayList arrayList = new ArrayList();
              for (LinkAddress linkAddress : linkAddresses) {
                InetAddress address = linkAddress.getAddress();
                Inet4Address inet4Address =
                    address instanceof Inet4Address ? (Inet4Address) address : null;
                if (inet4Address != null) {
                  arrayList.add(inet4Address);
                }
              }
              ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
              Iterator it = arrayList.iterator();
              while (it.hasNext()) {
                arrayList2.add(((Inet4Address) it.next()).getAddress());
              }
              localAddresses = arrayList2;
            } else {
              localAddresses = EmptyListValue.INSTANCE;
            }
            ArrayList arrayList3 = new ArrayList();
            for (String str2 : stringSet) {
              String host2 = null;
              try {
                host2 = new URI(str2).getHost();
              } catch (Exception unused2) {
              }
              if (host2 != null) {
                arrayList3.add(host2);
              }
            }
            ArrayList arrayList4 = new ArrayList();
            for (Object obj2 : arrayList3) {
              if (isPrivateAddress((String) obj2)) {
                arrayList4.add(obj2);
              }
            }
            ArrayList arrayList5 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList4, 10));
            Iterator it2 = arrayList4.iterator();
            while (it2.hasNext()) {
              Iterable octets =
                  StringFunctions.split((String) it2.next(), new char[]{});
              ArrayList arrayList6 = new ArrayList(CollectionSizes.sizeOrDefault(octets, 10));
              Iterator it3 = octets.iterator();
              while (it3.hasNext()) {
                arrayList6.add(Integer.valueOf(
                    Integer.parseInt(
                        (String) it3.next())));
              }
              arrayList5.add(arrayList6);
            }
            if (arrayList5.isEmpty()) {
              break shouldProbe;
            }
            for (byte[] bArr : (Collection<byte[]>) localAddresses) {
              for (Object obj : arrayList5) {
                List list = (List) obj;
                if (bArr.length == 4
                    && (bArr[0] & 255) == ((Number) list.get(0)).intValue()
                    && (bArr[1] & 255) == ((Number) list.get(1)).intValue()
                    && (bArr[2] & 255) == ((Number) list.get(2)).intValue()) {
                  break shouldProbe;
                }
              }
            }
          }
        }
        return new SuccessResult();
      }
      boolean reachable = false;
      for (String baseUrl : stringSet) {
        HttpURLConnection httpURLConnection = null;
        boolean healthy = false;
        try {
          URLConnection urlConnection
              = new URL(StringFunctions.trimEnd(baseUrl, '/') + "/api/health").openConnection();
          urlConnection.getClass();
          httpURLConnection = (HttpURLConnection) urlConnection;
          httpURLConnection.setRequestMethod("GET");
          httpURLConnection.setConnectTimeout(5000);
          httpURLConnection.setReadTimeout(5000);
          httpURLConnection.setUseCaches(false);
          if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream inputStream = httpURLConnection.getInputStream();
            inputStream.getClass();
            Charset charset = TextCharsets.DEFAULT;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String responseBody;
            try {
              responseBody = ReaderText.readAll(bufferedReader);
            } catch (Throwable th) {
              StreamClosing.closeSuppressing(bufferedReader, th);
              throw th;
            }
            bufferedReader.close();
            healthy = StringFunctions.contains(responseBody, "\"ok\":true");
          }
        } catch (Exception unused3) {
        } finally {
          if (httpURLConnection != null) {
            httpURLConnection.disconnect();
          }
        }
        if (healthy) {
          reachable = true;
          break;
        }
      }
      long now = System.currentTimeMillis();
      SharedPreferences statePreferences =
          context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE);
      long failureStartedAt = statePreferences.getLong("failure_started_at", 0L);
      long lastFailureAt = statePreferences.getLong("last_failure_at", 0L);
      int consecutiveFailures = statePreferences.getInt("consecutive_failures", 0);
      boolean alerted = statePreferences.getBoolean("alerted", false);
      CheckOutcome outcome;
      if (reachable) {
        outcome = new CheckOutcome(new FailureState(0L, 0L, 15),
            alerted ? ServerAlertState.ALERT_RECOVERED : ServerAlertState.NONE);
      } else if (failureStartedAt > 0L && lastFailureAt > 0L && consecutiveFailures > 0
          && now >= lastFailureAt && now - lastFailureAt <= 2100000L) {
        int failures = consecutiveFailures + 1;
        // Alert once after at least three failures spanning an hour
        boolean alertNow = !alerted && failures >= 3 && now >= failureStartedAt
            && now - failureStartedAt >= 3600000L;
        outcome = new CheckOutcome(new FailureState(failureStartedAt, now, failures, alerted || alertNow),
            alertNow ? ServerAlertState.ALERT_DOWN : ServerAlertState.NONE);
      } else {
        outcome = new CheckOutcome(new FailureState(now, now, 8), ServerAlertState.NONE);
      }
      FailureState state = outcome.state;
      long startedAt = state.startedAt;
      if (startedAt == 0L) {
        AvailabilityState.reset(context);
      } else {
        context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE)
            .edit()
            .putLong("failure_started_at", startedAt)
            .putLong("last_failure_at", state.lastFailureAt)
            .putInt("consecutive_failures", state.failures)
            .putBoolean("alerted", state.alerted)
            .apply();
      }
      switch (outcome.alert) {
        case ALERT_DOWN:
          showStatusNotification(false);
          break;
        case ALERT_RECOVERED:
          showStatusNotification(true);
          break;
        case NONE:
          break;
        default:
          ThrowHelpers.noWhenBranchMatched();
          return null;
      }
      return new SuccessResult();
    } catch (Throwable th) {
      throw rethrowUnchecked(th);
    }
  }

  public final void showStatusNotification(boolean recovered) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager = this.appContext.getSystemService(NotificationManager.class);
      io.flutter.view.NotificationChannels.prepare();
      NotificationChannel channel = PlatformHelpers.createServerStatusChannel();
      PlatformHelpers.setServerStatusDescription(channel);
      notificationManager.createNotificationChannel(channel);
    }
    Context context = this.appContext;
    context.getClass();
    SharedPreferences sharedPreferences =
        context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE);
    String locale = sharedPreferences.getString("locale", "");
    if (locale == null) {
      locale = "";
    }
    String serverLabel =
        context.getSharedPreferences("coretime_server_availability", Context.MODE_PRIVATE)
            .getString("server_label", "CoreHub Time");
    if (serverLabel == null || StringFunctions.isBlank(serverLabel)) {
      serverLabel = "CoreHub Time";
    }
    String message;
    if (locale.equals("")) {
      message =
          serverLabel.concat(recovered
                  ? " este din nou accesibil."
                  : " nu mai este accesibil de peste o oră.");
    } else if (locale.equals("")) {
      message =
          serverLabel.concat(recovered
                  ? " ist wieder erreichbar."
                  : " ist seit über einer Stunde nicht erreichbar.");
    } else {
      message =
          serverLabel.concat(recovered
                  ? " is reachable again."
                  : " has been unreachable for over one hour.");
    }
    Intent intent = new Intent(context, (Class<?>) MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent activity =
        PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationBuilder builder = new NotificationBuilder(context, "coretime_server_status");
    builder.notification.icon = R.drawable.ic_notification;
    builder.contentTitle = NotificationBuilder.limitLength("CoreHub Time");
    builder.contentText = NotificationBuilder.limitLength(message);
    BigTextLayout style = new BigTextLayout();
    style.bigText = NotificationBuilder.limitLength(message);
    builder.setStyle(style);
    builder.contentIntent = activity;
    builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
    builder.priority = Notification.PRIORITY_HIGH;
    Notification notification = builder.build();
    notification.getClass();
    new NotificationPoster(context).notify(4102, notification);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
