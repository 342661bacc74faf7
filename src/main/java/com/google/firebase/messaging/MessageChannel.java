package com.google.firebase.messaging;

import app.datastore.CancelHandler;
import app.datastore.DataStoreImpl;
import app.datastore.ErrorHandler;
import app.datastore.MessagingContinuation;
import app.datastore.UpdateScope;
import app.plugin.PluginHandler;

import base.Unit;

import channel.MessageReceiver;
import channel.PayloadCodec;

import channels.BufferedChannel;

import continuations.Continuation;

import coroutines.CompletedExceptionally;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import coroutines.JobSupport;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import java.util.concurrent.CancellationException;

import lambdas.SuspendBlock;

import messenger.MessageBus;

import suspendimpl.ContinuationImpl;

import sync.Semaphore;

/**
 * One class in several roles, each set up by its own constructor: a message channel (first its
 * name, second its codec), the DataStore actor (second its channel), and an executor holder (first
 * the executor).
 */
public final class MessageChannel {
    public Object first;
    public Object second;

    // The executor holder: first is the executor.
    public MessageChannel(workexec.SerialTaskExecutor executor) {
        this.first = executor;
    }

    // Message channel role: first the name, second the PayloadCodec, bus the messenger.
    public MessageBus bus;

    public MessageChannel(MessageBus bus, String name, PayloadCodec codec) {
        this.bus = bus;
        this.first = name;
        this.second = codec;
    }

    /** Sends the message; callback, when given, gets the decoded answer. */
    public void send(Object message, messaging.Result callback) {
        PayloadCodec codec = (PayloadCodec) second;
        bus.send((String) first, codec.encode(message), callback == null ? null : reply -> callback.reply(codec.decode(reply)));
    }

    /** The receiver gets each decoded message of this channel; null removes it. */
    public void setMessageHandler(MessageReceiver receiver) {
        bus.setMessageHandler((String) first, receiver == null ? null : new PluginHandler(6, this, receiver));
    }

    // DataStore actor: consumeUpdates consumes the channel's updates one at a time on the store's
    // scope, while it holds consuming's one permit.
    public CoroutineScope scope;
    public DataStoreImpl store;
    public Semaphore consuming;

    // The end of the scope's job runs CancelHandler: it closes the channel and fails what is
    // queued.
    public MessageChannel(CoroutineScope scope, ErrorHandler onCancel, DataStoreImpl store) {
        this.scope = scope;
        this.store = store;
        this.consuming = new Semaphore(1);
        this.second = new BufferedChannel();
        ((JobSupport) scope.getCoroutineContext().get(JobSupport.class)).invokeOnCompletion(new CancelHandler(onCancel, this));
    }

    // Queues the update and starts a consumer unless one runs. A closed channel refuses it with
    // the cause it was closed with.
    public void offer(UpdateScope update) {
        BufferedChannel channel = (BufferedChannel) second;
        if (!channel.trySend(update)) {
            Throwable cause = channel.closed.cause;
            Results.throwOnFailure(new CompletedExceptionally(cause != null ? cause : new CancellationException("Channel was closed"), false));
        }
        if (consuming.tryAcquire()) {
            CoroutineLauncher.launch(scope, null, null, new SuspendBlock(this, null, 1), 3);
        }
    }

    public Object consumeUpdates(Continuation continuation) {
        MessagingContinuation c;
        if (continuation instanceof MessagingContinuation && (((MessagingContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (MessagingContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new MessagingContinuation(this, (ContinuationImpl) continuation);
        }
        if (c.label == 0) {
            c.L$0 = this;
            c.L$1 = consuming;
        }
        BufferedChannel channel = (BufferedChannel) c.L$0.second;
        while (true) {
            Object message = channel.tryReceive();
            if (!(message instanceof UpdateScope)) {
                c.L$1.release();
                // An update queued after the receive above may have found the permit taken.
                if (channel.isEmpty() || !c.L$1.tryAcquire()) {
                    return Unit.INSTANCE;
                }
                continue;
            }
            c.label = 1;
            if (DataStoreImpl.handleUpdate(c.L$0.store, (UpdateScope) message, c) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
