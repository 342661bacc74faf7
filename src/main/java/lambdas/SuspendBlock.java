package lambdas;

import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import app.datastore.Collector;
import app.datastore.DataState;
import app.datastore.DataStoreImpl;

import base.Unit;

import com.google.firebase.messaging.MessageChannel;

import continuations.Continuation;

import coroutines.CompletableDeferred;

import flow.FlowCollector;

import functions.Function2;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import suspendimpl.SuspendLambda;

/**
 * Small suspending blocks, chosen by kind and run on target: 0 the data flow of a DataStoreImpl
 * (the receiver is its collector), 1 the consume loop of a DataStore actor, 7 the release of a
 * tone generator once its feedback tone is over, 11 a wait for a deferred, giving its value.
 */
public class SuspendBlock extends SuspendLambda implements Function2 {
    public final int kind;
    public final Object target;
    public Object receiver;
    public int label;

    public SuspendBlock(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        return create(receiver, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public SuspendBlock create(Object receiver, Continuation continuation) {
        SuspendBlock block = new SuspendBlock(target, continuation, kind);
        block.receiver = receiver;
        return block;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        switch (kind) {
            case 0: {
                // Collector kind 0 reads the data into the cache first when it is not there.
                DataStoreImpl store = (DataStoreImpl) target;
                if (label == 0) {
                    label = 1;
                    if (new Collector(0, store).emit(null, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                }
                if (label == 1) {
                    label = 2;
                    result = ((FlowCollector) receiver).emit(((DataState) store.stateHolder.currentState()).value, this);
                }
                return result;
            }
            case 1:
                if (label == 0) {
                    label = 1;
                    return ((MessageChannel) target).consumeUpdates(this);
                }
                return result;
            case 7:
                if (label == 0) {
                    label = 1;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> resumeWith(Unit.INSTANCE), 300L);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                ((ToneGenerator) target).release();
                return Unit.INSTANCE;
            default:
                if (label == 0) {
                    label = 1;
                    return ((CompletableDeferred) target).await(this);
                }
                return result;
        }
    }
}
