/*
 * Turns one request bundle into a task. The message carries a reply messenger whose main-looper
 * handler completes the task with the reply's data.
 */
package messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import tasks.PendingTask;
import tasks.TaskSource;

/** Sends request bundles to a service's messenger; each task completes with the reply's bundle. */
public final class RpcClient {
    public final Messenger service;

    public RpcClient(Messenger service) {
        this.service = service;
    }

    public PendingTask sendRequest(Bundle request) {
        TaskSource source = new TaskSource();
        Message message = Message.obtain();
        message.setData(request);
        // A fresh reply messenger per request ties each reply to its own task source.
        message.replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
            source.setResult(reply.getData());
            return true;
        }));
        try {
            service.send(message);
        } catch (RemoteException error) {
            // A failed send fails the task with the RemoteException, and no reply will complete
            // it.
            source.setException(error);
        }
        return source.task;
    }
}
