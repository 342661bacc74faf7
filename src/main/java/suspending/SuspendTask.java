package suspending;

import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

import base.Unit;

import continuations.Continuation;

import functions.Function2;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import suspendimpl.SuspendLambda;

/**
 * Suspending blocks chosen by kind. Kind 7 waits out the feedback tone (260 ms) and then releases
 * its tone generator.
 */
public final class SuspendTask extends SuspendLambda implements Function2 {
    public final Object target;
    public final int kind;
    public int label;

    public SuspendTask(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SuspendTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        return new SuspendTask(target, continuation, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            new Handler(Looper.getMainLooper()).postDelayed(() -> resumeWith(Unit.INSTANCE), 300L);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        ((ToneGenerator) target).release();
        return Unit.INSTANCE;
    }
}
