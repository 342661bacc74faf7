package coroutines;

import base.Unit;

import continuations.Continuation;

import helpers.Results;

import intrinsics.CoroutineSingletons;

/**
 * A job that its owner completes with makeCompleting; await waits for the value.
 */
public final class CompletableDeferred extends JobSupport {
    // Gives the value, throws the failure, or suspends until completion resumes the continuation
    // on its dispatcher.
    public Object await(Continuation continuation) {
        Object state = STATE.get(this);
        if (!(state instanceof Incomplete)) {
            return Results.throwOnFailure(state);
        }
        invokeOnCompletion(cause -> {
            Dispatcher.resume(continuation, STATE.get(this));
            return Unit.INSTANCE;
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
