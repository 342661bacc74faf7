/*
 * Feeds push messages and then a new token to the app's messaging service through the console. It
 * checks which notifications are posted and that the token is stored in shared preferences.
 */
package com.valneren.coretime;

import static org.junit.Assert.assertEquals;

import console.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTimeMessagingServiceTest {
  @Test
  public void pushPostsReminderAndTokenIsStored() {
    Console console = new Console();
    console.handle("push {\"notification\":{\"title\":\"Pontaj\",\"body\":\"Azi\"},\"message_id\":\"m1\","
        + "\"data\":{\"title\":\"Other\"}}");
    console.handle("push {\"data\":{\"body\":\"Data body\"}}");
    console.handle("push {\"data\":{\"title\":\"No body\"}}");
    // Notification fields win over data fields, and a data-only push uses its body with a default
    // title. A push without a body posts nothing. Each id is the hash of the message id, or of the
    // body when there is no message id.
    assertEquals("[{\"id\":" + "m1".hashCode() + ",\"channel\":\"coretime_attendance_reminders\",\"title\":\"Pontaj\",\"text\":\"Azi\"},"
        + "{\"id\":" + "Data body".hashCode() + ",\"channel\":\"coretime_attendance_reminders\",\"title\":\"CoreHub Time\",\"text\":\"Data body\"}]",
        console.handle("notifications"));
    console.handle("token tok-1");
    assertEquals("tok-1", console.activity.getSharedPreferences("coretime_push", 0).getString("fcm_token", null));
  }
}
