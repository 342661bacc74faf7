/*
 * Drives the activity's coretime/ platform channels through the console, one command line per
 * step. It checks the one-line answers and the Android state left behind under Robolectric: Wi-Fi
 * scans, permission requests, feedback notifications, a Wi-Fi hold bound to the process, a deep
 * link, image printing, a push token and a backup in Downloads. JUnit builds a new test instance
 * per method, so each test gets a fresh console and activity.
 */
package com.valneren.coretime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;

import console.Console;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class PresenceChannelsTest {
  private final Console console = new Console();

  @Test
  public void presenceAnswersNetworkScanAndFeedback() {
    assertEquals("ok {\"networkTransport\":\"cellular\",\"vpnActive\":false}", console.handle("call coretime/presence networkInfo"));
    console.handle("wifi Office");
    // The scan reports the one network named on the wifi line, with level -50, a fixed BSSID and
    // 2412 MHz.
    assertEquals("ok [{\"level\":-50,\"bssid\":\"02:00:00:00:00:00\",\"ssid\":\"Office\",\"frequency\":2412}]",
        console.handle("call coretime/presence scanWifi"));
    assertEquals("ok null", console.handle("call coretime/presence ensureScanPermissions"));
    // ensureScanPermissions answers null at once and leaves behind a permission request with code
    // 9203.
    assertEquals(9203, shadowOf(console.activity).getLastRequestedPermission().requestCode);
    assertEquals("ok null", console.handle("call coretime/presence successFeedback"));
    // Without POST_NOTIFICATIONS granted, successFeedback still answers null but posts nothing.
    // After the grant, the same call posts id 9204 on the punch feedback channel.
    assertEquals("[]", console.handle("notifications"));
    console.handle("grant android.permission.POST_NOTIFICATIONS");
    assertEquals("ok null", console.handle("call coretime/presence successFeedback"));
    assertEquals("[{\"id\":9204,\"channel\":\"coretime_punch_feedback_v2\",\"title\":\"Pontaj confirmat\","
        + "\"text\":\"Inregistrarea a fost salvata.\"}]", console.handle("notifications"));
    assertEquals("ok null", console.handle("call coretime/presence closeApp"));
    assertTrue(console.activity.isFinishing());
  }

  @Test
  public void wifiHoldBindsWhileTheNetworkIsThere() {
    String status = "call coretime/wifi_hold status";
    assertEquals("error bad_args ssid is required", console.handle("call coretime/wifi_hold hold {}"));
    assertEquals("ok true", console.handle("call coretime/wifi_hold hold {\"ssid\":\"Office\"}"));
    ShadowConnectivityManager connectivity = shadowOf(console.activity.getSystemService(ConnectivityManager.class));
    // The test reports this network as available to the first registered callback itself. Only
    // after that does status show bound, and the process is bound to that network.
    Network network = ShadowNetwork.newInstance(7);
    connectivity.getNetworkCallbacks().iterator().next().onAvailable(network);
    assertEquals("ok {\"requested\":true,\"bound\":true}", console.handle(status));
    assertEquals(network, console.activity.getSystemService(ConnectivityManager.class).getBoundNetworkForProcess());
    console.handle("call coretime/wifi_hold keepScreenOn {\"on\":true}");
    // keepScreenOn with on true must set bit 128 of the window flags.
    assertEquals(128, console.activity.getWindow().getAttributes().flags & 128);
    assertEquals("ok null", console.handle("call coretime/wifi_hold release"));
    assertEquals("ok {\"requested\":false,\"bound\":false}", console.handle(status));
    // release unregisters the hold's network callback, so none remains with the connectivity
    // shadow.
    assertTrue(connectivity.getNetworkCallbacks().isEmpty());
  }

  @Test
  public void deepLinkIsAnsweredOnce() {
    String initialLink = "call coretime/deep_link initialLink";
    assertEquals("ok null", console.handle(initialLink));
    // A link opened through a new intent is returned by initialLink once. The next read gives null
    // again, so reading the link consumes it.
    console.handle("open coretime://punch/42");
    assertEquals("ok \"coretime://punch/42\"", console.handle(initialLink));
    assertEquals("ok null", console.handle(initialLink));
  }

  @Test
  @Config(shadows = PrintCapture.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void printImageHandsTheBitmapToThePrintManager() throws Exception {
    // A real 8 by 4 PNG is written to a temp file and passed by path with the @file: prefix. Three
    // arbitrary bytes below serve as an image that fails to decode.
    File image = File.createTempFile("qrcode", ".png");
    try (OutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    assertEquals("error bad_args Image bytes are required.", console.handle("call coretime/print printImage {}"));
    File junk = File.createTempFile("junk", ".png");
    Files.write(junk.toPath(), new byte[]{1, 2, 3});
    assertEquals("error invalid_image Could not decode QR image.",
        console.handle("call coretime/print printImage {\"bytes\":\"@file:" + junk + "\"}"));
    assertEquals("ok null", console.handle("call coretime/print printImage {\"bytes\":\"@file:" + image + "\",\"jobName\":\"QR\"}"));
    // The 8 by 4 image is wider than tall, and the print attributes ask for landscape media of
    // unknown size.
    assertEquals(PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE, PrintCapture.attributes.getMediaSize());
    PrintDocumentInfo[] info = new PrintDocumentInfo[1];
    // The adapter captured by PrintCapture is laid out by hand. Its layout result carries the job
    // name QR and one page.
    PrintCapture.adapter.onLayout(null, PrintCapture.attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
      @Override
      public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
        info[0] = documentInfo;
      }
    }, null);
    assertEquals("QR", info[0].getName());
    assertEquals(1, info[0].getPageCount());
  }

  @Test
  public void pushTokenIsMadeOnceAndStored() {
    String token = console.handle("call coretime/push getToken");
    // The token is 36 hex-and-dash characters, a colon and 100000000000. A second call returns the
    // same token, and it matches the value stored under fcm_token.
    assertTrue(token, token.matches("ok \"[0-9a-f-]{36}:100000000000\""));
    assertEquals(token, console.handle("call coretime/push getToken"));
    assertEquals(token, "ok \"" + console.activity.getSharedPreferences("coretime_push", 0).getString("fcm_token", null) + "\"");
  }

  @Test
  public void backupGoesToDownloadsOnce() throws Exception {
    File file = File.createTempFile("coretime", ".sqlite");
    Files.write(file.toPath(), new byte[]{1, 2, 3});
    String save = "call coretime/backup saveLatest {\"path\":\"" + file + "\"}";
    assertEquals("ok \"Downloads/CoreHub Time/Backups/coretime-latest.sqlite\"", console.handle(save));
    // Saving again after the file changed replaces the earlier copy. The query finds one row, no
    // longer pending, that holds the new two bytes.
    Files.write(file.toPath(), new byte[]{4, 5});
    console.handle(save);
    try (Cursor cursor = console.activity.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
        new String[]{"_id", "is_pending"}, "_display_name=?", new String[]{"coretime-latest.sqlite"}, null)) {
      assertEquals(1, cursor.getCount());
      cursor.moveToFirst();
      assertEquals(0, cursor.getInt(1));
      try (InputStream saved = console.activity.getContentResolver().openInputStream(
          Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cursor.getString(0)))) {
        assertArrayEquals(new byte[]{4, 5}, saved.readAllBytes());
      }
    }
    // A blank path is refused as bad_args, and a path to a missing file as backup_failed.
    assertEquals("error bad_args Backup path is required.", console.handle("call coretime/backup saveLatest {\"path\":\" \"}"));
    assertEquals("error backup_failed Backup file does not exist.",
        console.handle("call coretime/backup saveLatest {\"path\":\"" + file + ".none\"}"));
  }

  /**
   * Shadow of PrintManager that records the adapter and attributes of a print call and returns
   * null instead of a job. The fields are static, so they keep whatever the last print call in the
   * process passed.
   */
  @Implements(PrintManager.class)
  public static class PrintCapture {
    static PrintDocumentAdapter adapter;
    static PrintAttributes attributes;

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes printAttributes) {
      adapter = documentAdapter;
      attributes = printAttributes;
      return null;
    }
  }
}
