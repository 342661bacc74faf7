package continuation;

import continuations.Continuation;
import continuations.CoroutineContext;

import coroutines.CompletedExceptionally;

import intrinsics.CoroutineSingletons;

/**
 * The continuation of a suspending method: invokeSuspend re-enters the method at its label, and
 * what it gives back goes on to the completion, the caller's continuation.
 */
public abstract class BaseContinuation implements Continuation {
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    // Unwinds in a loop rather than by recursion: each finished method hands its outcome to its
    // caller's continuation until one suspends again or the chain leaves the suspending methods.
    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        while (true) {
            Continuation completion = current.completion;
            try {
                result = current.invokeSuspend(result);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                result = new CompletedExceptionally(e, false);
            }
            if (!(completion instanceof BaseContinuation)) {
                completion.resumeWith(result);
                return;
            }
            current = (BaseContinuation) completion;
        }
    }
}
