/*
 * Exercises several unrelated roles of PluginHandler in one Robolectric test, each role picked by
 * the constructor used. The roles are a backend registry built from a lazily created creation
 * context, a success listener that removes a finished task's source from a pending map, and a
 * continuation that resends a request through an RPC client. The last two are a surface callback
 * whose calls are routed through an executor, and an integer-keyed metadata holder. Each block
 * builds its own collaborators, sharing the application context and the main looper, so blocks can
 * be changed one at a time.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRegistry;
import channel.DefaultCallCodec;
import channel.TestMessenger;
import creation.CreationContextSource;
import dispatch.TaskExecutor;
import keyboard.ContextRef;
import media.ResultCallback;
import messaging.RpcClient;
import messaging.SyncExecutor;
import metadata.RetrieverDefaults;
import methodcall.Result;
import providers.LazyProvider;
import surface.SurfaceCallback;
import surface.SurfaceListener;
import tasks.PendingTask;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class OtherRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void otherRoles() throws Exception {
        // get(): a backend registry from the context and the lazily made creation context.
        int[] made = new int[1];
        PluginHandler backends = new PluginHandler(3, new LazyProvider(() -> {
            made[0]++;
            return new CreationContextSource(context);
        }), new ContextRef(context));
        BackendRegistry registry = (BackendRegistry) backends.get();
        assertSame(context, registry.context);
        // Comparing creationContext across two get() results checks the lazily made object is the
        // same instance, independent of whether get() returns the same registry.
        assertSame(registry.creationContext, ((BackendRegistry) backends.get()).creationContext);
        assertEquals(1, made[0]);

        // onComplete: a finished task's source leaves the pending map.
        Map<Object, Object> pending = new HashMap<>();
        TaskSource source = new TaskSource();
        pending.put(source, "request");
        // The assertion right after setResult relies on this listener having already run on the
        // calling thread through SyncExecutor, so the map is emptied before isEmpty is checked.
        source.task.addOnSuccess(SyncExecutor.EXECUTOR, new PluginHandler(7, new Result("pending", pending), source));
        source.setResult("done");
        assertTrue(pending.isEmpty());

        // then: a result naming google.messenger is sent again through the RPC client.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper(), request -> {
            Message reply = Message.obtain();
            reply.getData().putString("answer", request.getData().getString("question"));
            try {
                request.replyTo.send(reply);
            } catch (RemoteException error) {
                throw new AssertionError(error);
            }
            return true;
        }));
        Bundle request = new Bundle();
        request.putString("question", "token");
        PluginHandler resend = new PluginHandler(9, request, new RpcClient(service));
        TaskSource plain = new TaskSource();
        plain.setResult(new Bundle());
        // A result bundle without the messenger key passes straight through: then returns the very
        // same task object.
        assertSame(plain.task, resend.then(plain.task));
        TaskSource named = new TaskSource();
        Bundle messengerResult = new Bundle();
        messengerResult.putParcelable("google.messenger", service);
        named.setResult(messengerResult);
        // With a Messenger stored under that key, then returns a new PendingTask that completes
        // only once the service has replied.
        PendingTask resent = (PendingTask) resend.then(named.task);
        // Idling the main looper delivers the request to the service Handler and its reply back;
        // before this the PendingTask has no result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token", ((Bundle) resent.getResult()).getString("answer"));

        // postResult and postResultLater: the surface callback runs through the executor.
        List<Runnable> posted = new ArrayList<>();
        List<Object> delivered = new ArrayList<>();
        SurfaceListener listener = new SurfaceListener() { };
        ResultCallback callback = new ResultCallback() { };
        com.google.firebase.messaging.MessageChannel executor = new com.google.firebase.messaging.MessageChannel(new TestMessenger(), "executor", DefaultCallCodec.CODEC);
        // Replacing the channel's executor with posted::add captures the runnables instead of
        // running them, so the test can prove nothing is delivered until they run.
        executor.first = (TaskExecutor) posted::add;
        PluginHandler surface = new PluginHandler(new SurfaceCallback() {
            @Override
            public void onResult(SurfaceListener to, ResultCallback with) {
                delivered.addAll(Arrays.asList(to, with));
            }

            @Override
            public void onResultLater(SurfaceListener to, boolean flag, int count) {
                delivered.addAll(Arrays.asList(to, count));
            }
        }, executor);
        surface.postResult(listener, callback);
        surface.postResultLater(listener, 3);
        assertTrue(delivered.isEmpty());
        posted.forEach(Runnable::run);
        // Delivery follows posting order: postResult adds the listener and callback,
        // postResultLater adds the listener and the count 3; the boolean flag is not recorded.
        assertEquals(Arrays.asList(listener, callback, listener, 3), delivered);

        // PluginHandler(int): an empty SparseIntArray and the default retriever, none for kind 23.
        PluginHandler metadata = new PluginHandler(1);
        // PluginHandler(1) holds an empty SparseIntArray in first and the default retriever in
        // second, while PluginHandler(23) leaves first null.
        assertEquals(0, ((SparseIntArray) metadata.first).size());
        assertSame(RetrieverDefaults.DEFAULT, metadata.second);
        assertNull(new PluginHandler(23).first);
    }
}
