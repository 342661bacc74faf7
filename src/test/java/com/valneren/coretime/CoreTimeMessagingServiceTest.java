package com.valneren.coretime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTimeMessagingServiceTest {
  private static void deliver(Intent intent) {
    Robolectric.buildService(CoreTimeMessagingService.class, intent).create().startCommand(0, 1);
  }

  @Test
  public void pushPostsReminder() {
    deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("gcm.n.e", "1")
        .putExtra("gcm.n.title", "Pontaj").putExtra("gcm.n.body", "Azi").putExtra("google.message_id", "m1"));
    deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("body", "Data body"));
    deliver(new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("title", "No body"));
    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    assertEquals(2, shadowOf(manager).size());
    Notification first = shadowOf(manager).getNotification(null, "m1".hashCode());
    assertEquals("coretime_attendance_reminders", first.getChannelId());
    assertEquals("Pontaj", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    Notification second = shadowOf(manager).getNotification(null, "Data body".hashCode());
    assertEquals("CoreHub Time", second.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals(MainActivity.class.getName(), shadowOf(second.contentIntent).getSavedIntent().getComponent().getClassName());

    deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-1"));
    assertEquals("tok-1", RuntimeEnvironment.getApplication().getSharedPreferences("coretime_push", 0).getString("fcm_token", null));
  }
}
