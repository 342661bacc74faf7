package com.valneren.coretime;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;

import app.MessagingServiceCompanion;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.NotificationContent;

import io.flutter.view.NotificationChannels;

import notifications.BigTextLayout;
import notifications.NotificationBuilder;
import notifications.NotificationPoster;

import params.MessageParams;

public final class CoreTimeMessagingService
    extends FirebaseMessagingService {

  public static final MessagingServiceCompanion Companion = new MessagingServiceCompanion();

  private static final String PREFS = "coretime_push";

  private static final String KEY_TOKEN = "fcm_token";

  private static final String CHANNEL_ID = "coretime_attendance_reminders";

  private final void createChannel() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }
    Object systemService = getSystemService("notification");
    systemService.getClass();
    NotificationManager notificationManager = (NotificationManager) systemService;
    NotificationChannels.prepare();
    NotificationChannel channel = NotificationChannels.attendanceReminders();
    NotificationChannels.describeAttendanceReminders(channel);
    notificationManager.createNotificationChannel(channel);
  }

  @Override // com.google.firebase.messaging.FirebaseMessagingService
  public void onMessageReceived(RemoteMessage message) {
    message.getClass();
    String title;
    String body;
    Bundle bundle = message.bundle;
    if (message.notification == null && MessageParams.hasNotification(bundle)) {
      message.notification = new NotificationContent(new MessageParams(bundle));
    }
    NotificationContent titleContent = message.notification;
    if (titleContent == null
        || (title = titleContent.title) == null) {
      title = message.getData().get("title");
      if (title == null) {
        title = "CoreHub Time";
      }
    }
    if (message.notification == null && MessageParams.hasNotification(bundle)) {
      message.notification = new NotificationContent(new MessageParams(bundle));
    }
    NotificationContent bodyContent = message.notification;
    if (bodyContent == null
        || (body = bodyContent.body) == null) {
      body = message.getData().get("body");
      if (body == null) {
        return;
      }
    }
    createChannel();
    PendingIntent activity =
        PendingIntent.getActivity(
            this,
            0,
            getPackageManager().getLaunchIntentForPackage(getPackageName()),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
    builder.notification.icon = R.drawable.ic_notification;
    builder.contentTitle = NotificationBuilder.limitLength(title);
    builder.contentText = NotificationBuilder.limitLength(body);
    BigTextLayout style = new BigTextLayout();
    style.bigText = NotificationBuilder.limitLength(body);
    builder.setStyle(style);
    builder.contentIntent = activity;
    builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
    builder.priority = Notification.PRIORITY_HIGH;
    Notification notification = builder.build();
    notification.getClass();
    NotificationPoster poster = new NotificationPoster(this);
    String string = bundle.getString("google.message_id");
    if (string == null) {
      string = bundle.getString("message_id");
    }
    // Without a message id the body text keys the notification
    if (string == null) {
      string = body;
    }
    poster.notify(string.hashCode(), notification);
  }

  @Override // com.google.firebase.messaging.FirebaseMessagingService
  public void onNewToken(String token) {
    token.getClass();
    getSharedPreferences(PREFS, MODE_PRIVATE)
        .edit()
        .putString(KEY_TOKEN, token)
        .apply();
  }
}
