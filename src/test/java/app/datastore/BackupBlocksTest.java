/*
 * Runs BackupLambda kinds 3 to 7 straight through invoke, each with its own receiver and payload.
 * The kinds cover cancelling queued download work through the queue and through the downloader,
 * moving a file, turning a media store entry into a path, and opening a URL connection. The
 * Robolectric main looper drives the work queue, so runs of the worker can be counted before and
 * after cancelling.
 */
package app.datastore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import downloader.BackgroundDownloader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.ErrorHandler;
import scheduling.PeriodicRequestBuilder;
import scheduling.RequiredNetwork;
import scheduling.WorkConstraints;
import workexec.NetworkRequestHolder;
import workqueue.TaskQueue;

/** BackupLambda kinds 3 to 7, which nothing in the app starts: run directly. */
@RunWith(RobolectricTestRunner.class)
public class BackupBlocksTest {
    /**
     * The kind selects which block invoke runs. The third constructor argument and both invoke
     * arguments are null for these blocks here.
     */
    private static Object run(Object receiver, Object payload, int kind) {
        return new BackupLambda(receiver, payload, null, kind).invoke(null, null);
    }

    public static final class Download extends Worker {
        static int runs;

        public Download(Context context, WorkerParameters parameters) {
            super(context, parameters);
        }

        @Override
        public Object doWork() {
            // runs is static, so it counts runs across every instance the queue creates by
            // reflection, for both works.
            return ++runs;
        }
    }

    private static void enqueue(TaskQueue queue, String name) {
        PeriodicRequestBuilder builder = new PeriodicRequestBuilder(Download.class, 1);
        // Interval equal to flex makes the first run due at once: nextRunTime is periodStart plus
        // interval less flex, 900000 − 900000 = 0.
        builder.spec.intervalDuration = 900000L;
        builder.spec.flexDuration = 900000L;
        // CONNECTED with no extra network request. The constraints must be met under Robolectric
        // for the two first runs to be counted.
        builder.spec.constraints = new WorkConstraints(new NetworkRequestHolder(null), RequiredNetwork.CONNECTED,
                false, false, false, false, -1L, -1L, Set.of());
        // Each work gets a tag built from its name, next to the unique name itself.
        queue.enqueueUniquePeriodic(name, new ErrorHandler(builder.spec, Set.of("taskId=" + name)));
    }

    @Test
    public void blocksCancelMoveQueryAndConnect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TaskQueue queue = TaskQueue.getInstance(context);
        enqueue(queue, "a");
        enqueue(queue, "b");
        // Both works are due as soon as they are enqueued, so one idle runs each once and the
        // count reaches 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Download.runs);
        // Kind 3 takes the queue and the name a; kind 4 below takes the downloader and the name b.
        run(queue, "a", 3);
        BackgroundDownloader downloader = new BackgroundDownloader();
        downloader.applicationContext = context;
        run(downloader, "b", 4);
        // After a run, periodCount is 1, so the next run falls a whole 900000 ms (15 minutes)
        // later. Thirty minutes would cover two more runs of each work, so an unchanged count
        // shows both were removed rather than delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(2, Download.runs);

        File source = File.createTempFile("backup", ".tmp");
        File target = new File(source.getPath() + ".moved");
        Files.write(source.toPath(), new byte[]{7});
        // Kind 5 moves source to target and answers the target path. The source must be gone and
        // the single byte must arrive unchanged.
        assertEquals(target.toPath(), run(source, target, 5));
        assertFalse(source.exists());
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(target.toPath()));

        ContentValues values = new ContentValues();
        values.put("_display_name", "moved.bin");
        values.put("mime_type", "application/octet-stream");
        // Inserts a Downloads entry through Robolectric's content resolver, so kind 6 gets a real
        // content URI to turn into a path.
        Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        assertTrue(((String) run(context, uri, 6)).contains("/Download/moved"));

        // Port 1 on the loopback host. Only the URL and the proxy flag of the answered connection
        // are read, so no server has to listen.
        HttpURLConnection connection = (HttpURLConnection) run(new URL("http://127.0.0.1:1/"), null, 7);
        assertEquals("127.0.0.1", connection.getURL().getHost());
        assertFalse(connection.usingProxy());
    }
}
