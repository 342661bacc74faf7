package com.valneren.coretime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import operations.EnqueueBlock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scheduling.PeriodicRequestBuilder;
import scheduling.RequiredNetwork;
import scheduling.WorkConstraints;
import support.OperationLauncher;
import workexec.NetworkRequestHolder;
import workexec.SerialTaskExecutor;
import workqueue.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class ServerAvailabilityWorkerTest {
  @Test
  public void alertsAfterAnHourDownAndOnRecovery() throws Exception {
    AtomicInteger status = new AtomicInteger(503);
    AtomicInteger probes = new AtomicInteger();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/health", exchange -> {
      probes.incrementAndGet();
      byte[] body = "{\"ok\":true}".getBytes();
      exchange.sendResponseHeaders(status.get(), body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try {
      Application app = RuntimeEnvironment.getApplication();
      app.getSharedPreferences("coretime_server_availability", 0).edit().putBoolean("enabled", true)
          .putStringSet("base_urls", Collections.singleton("http://127.0.0.1:" + server.getAddress().getPort()))
          .putString("locale", "en").commit();
      TaskQueue queue = TaskQueue.getInstance(app);
      PeriodicRequestBuilder builder = new PeriodicRequestBuilder(ServerAvailabilityWorker.class, 1);
      builder.spec.intervalDuration = 900000L;
      builder.spec.flexDuration = 900000L;
      builder.spec.constraints = new WorkConstraints(new NetworkRequestHolder(null), RequiredNetwork.CONNECTED,
          false, false, false, false, -1L, -1L, Collections.emptySet());
      OperationLauncher.launch(queue.config.tracer, "enqueue", (SerialTaskExecutor) queue.taskExecutor.i,
          new EnqueueBlock(5, queue, builder.build())).future.get();
      NotificationManager manager = app.getSystemService(NotificationManager.class);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
      assertEquals(4, probes.get());
      assertEquals(0, shadowOf(manager).size());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
      assertEquals(5, probes.get());
      Notification down = shadowOf(manager).getNotification(null, 4102);
      assertEquals("coretime_server_status", down.getChannelId());
      assertTrue(down.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("unreachable for over one hour."));
      status.set(200);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
      assertTrue(shadowOf(manager).getNotification(null, 4102).extras.getCharSequence(Notification.EXTRA_TEXT)
          .toString().endsWith("is reachable again."));
    } finally {
      server.stop(0);
    }
  }
}
