package lambdas;

import base.Unit;

import continuations.Continuation;

import coroutines.CompletableDeferred;

import functions.Function2;

import helpers.Results;

import intrinsics.CoroutineSingletons;

import suspendimpl.SuspendLambda;

/**
 * Small suspending blocks, chosen by kind. Kind 11 waits for the deferred in target and gives its
 * value.
 */
public final class SuspendBlock extends SuspendLambda implements Function2 {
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
        if (label == 0) {
            label = 1;
            result = ((CompletableDeferred) target).await(this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return result;
    }
}
