package workqueue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.MessageChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scheduling.ErrorHandler;
import scheduling.WorkConfig;
import support.OperationLauncher;
import work.TaskOperation;
import workexec.SerialTaskExecutor;
import workspec.WorkSpecification;

/**
 * The work queue of the application: unique periodic work kept by name. Operations run on the
 * serial executor; each work runs on the main looper when it falls due and its constraints are
 * met, so that a run sees the clock at its due time. A due work whose constraints are not met is
 * tried again a minute later.
 */
public class TaskQueue {
    private static TaskQueue instance;

    public final Context context;
    public final MessageChannel taskExecutor = new MessageChannel(new SerialTaskExecutor());
    public final WorkConfig config = new WorkConfig();
    private final Map<String, ErrorHandler> work = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::runDue;

    public TaskQueue(Context context) {
        this.context = context;
    }

    // One queue per application.
    public static synchronized TaskQueue getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new workimpl.TaskQueue(application);
        }
        return instance;
    }

    // Replaces any work of the same name; the new period starts now.
    public synchronized void enqueueUniquePeriodic(String name, ErrorHandler request) {
        request.spec.periodStart = System.currentTimeMillis();
        work.put(name, request);
        schedule(0L);
    }

    // Cancels the work of that name and every work with that tag.
    public synchronized void cancel(String name, String tag) {
        work.entrySet().removeIf(entry -> entry.getKey().equals(name) || entry.getValue().tags.contains(tag));
        schedule(0L);
    }

    public TaskOperation cancelWorkByTag(String tag) {
        return OperationLauncher.launch(config.tracer, "CancelWorkByTag_" + tag,
                (SerialTaskExecutor) taskExecutor.first, () -> cancel(null, tag));
    }

    public TaskOperation cancelAllWorkByTag(String tag) {
        return cancelWorkByTag(tag);
    }

    private void runDue() {
        long now = System.currentTimeMillis();
        List<WorkSpecification> due = new ArrayList<>();
        synchronized (this) {
            for (ErrorHandler request : work.values()) {
                WorkSpecification spec = request.spec;
                if (spec.nextRunTime() <= now && spec.constraints.areMet(context)) {
                    spec.periodStart = now;
                    spec.periodCount++;
                    due.add(spec);
                }
            }
        }
        for (WorkSpecification spec : due) {
            try {
                ((Worker) spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters())).doWork();
            } catch (Throwable e) {
                // A failed run of periodic work waits for its next period.
                Log.w("WorkManager", "Work failed: " + spec.workerClass.getName(), e);
            }
        }
        synchronized (this) {
            schedule(now + 60000L);
        }
    }

    // Posts the next run at the earliest due time, but not before notBefore.
    private void schedule(long notBefore) {
        handler.removeCallbacks(tick);
        long next = Long.MAX_VALUE;
        for (ErrorHandler request : work.values()) {
            next = Math.min(next, Math.max(request.spec.nextRunTime(), notBefore));
        }
        if (next != Long.MAX_VALUE) {
            handler.postDelayed(tick, Math.max(0L, next - System.currentTimeMillis()));
        }
    }
}
