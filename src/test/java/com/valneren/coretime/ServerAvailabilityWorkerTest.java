/*
 * Runs a local HTTP server whose /api/health status the test controls and configures the server
 * availability check through the console. It then advances the main looper's clock by whole
 * minutes to count probes and read the stored state and the posted notifications.
 */
package com.valneren.coretime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import console.Console;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerAvailabilityWorkerTest {
  /**
   * The health endpoint answers with this status; it starts at 503, so probes fail until the test
   * sets 200.
   */
  private final AtomicInteger status = new AtomicInteger(503);
  private final AtomicInteger probes = new AtomicInteger();
  private HttpServer server;
  private String url;
  private Console console;
  private SharedPreferences state;

  @Before
  public void setUp() throws IOException {
    // Port 0 lets the system pick a free port, which is then read back to build url.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/health", exchange -> {
      probes.incrementAndGet();
      byte[] body = "{\"ok\":true}".getBytes();
      exchange.sendResponseHeaders(status.get(), body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort();
    console = new Console();
    state = console.activity.getSharedPreferences("coretime_server_availability", 0);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private String configure(String settings) {
    return console.handle("call coretime/server_availability configure " + settings);
  }

  @Test
  public void alertsOnceDownForAnHourAndOnRecovery() {
    assertEquals("ok null", configure("{\"enabled\":true,\"baseUrls\":[\" " + url + "/ \",\"" + url + "\"]}"));
    // Two entries, one with spaces and a trailing slash, are trimmed and normalised into a single
    // stored base url.
    assertEquals(Set.of(url), state.getStringSet("base_urls", null));
    console.handle("advance 59");
    // After 59 minutes four probes have run and no alert is posted; 16 more minutes pass the hour
    // and the alert appears. Disabling at minute 90 stops probing, so the count stays at seven
    // over the next 30 minutes.
    assertEquals(4, probes.get());
    assertEquals("[]", console.handle("notifications"));
    console.handle("advance 16");
    assertTrue(console.handle("notifications").endsWith("\"text\":\"CoreHub Time has been unreachable for over one hour.\"}]"));
    status.set(200);
    console.handle("advance 15");
    assertTrue(console.handle("notifications").endsWith("\"text\":\"CoreHub Time is reachable again.\"}]"));
    configure("{\"enabled\":false,\"baseUrls\":[\"" + url + "\"]}");
    console.handle("advance 30");
    assertEquals(7, probes.get());
  }

  @Test
  public void aLongGapOrOtherServersStartANewStreak() {
    configure("{\"enabled\":true,\"baseUrls\":[\"" + url + "\"]}");
    ConnectivityManager manager = console.activity.getSystemService(ConnectivityManager.class);
    NetworkInfo active = manager.getActiveNetworkInfo();
    // With no active network only one probe runs over 45 minutes, and the three later failures
    // count as a new streak.
    shadowOf(manager).setActiveNetworkInfo(null);
    console.handle("advance 45");
    assertEquals(1, probes.get());
    shadowOf(manager).setActiveNetworkInfo(active);
    console.handle("advance 31");
    assertEquals(4, probes.get());
    // Counted from the first failure the streak would span 76 minutes and alert.
    assertEquals("[]", console.handle("notifications"));
    assertEquals(3, state.getInt("consecutive_failures", 0));
    configure("{\"enabled\":true,\"baseUrls\":[\"" + url + "/\"]}");
    // Reconfiguring the same server written with a trailing slash keeps the streak and adds one
    // failure, 3 to 4. Adding a second server resets the count to 1.
    assertEquals(4, state.getInt("consecutive_failures", 0));
    configure("{\"enabled\":true,\"baseUrls\":[\"" + url + "\",\"http://127.0.0.1:1\"]}");
    assertEquals(1, state.getInt("consecutive_failures", 0));
  }
}
