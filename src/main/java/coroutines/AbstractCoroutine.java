package coroutines;

import continuations.Continuation;
import continuations.CoroutineContext;
import continuations.InterceptorKey;

import functions.Function2;

import intrinsics.CoroutineSingletons;

/**
 * A running block: its job, its scope and the completion of its outermost continuation. It
 * completes with what the block gives back.
 */
public class AbstractCoroutine extends JobSupport implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext parentContext) {
        context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        makeCompleting(result);
    }

    // The block gets the receiver and this coroutine as its completion.
    public final void start(StartMode mode, Object receiver, Function2 block) {
        if (mode == StartMode.LAZY) {
            return;
        }
        Runnable run = () -> {
            Object result;
            try {
                result = block.invoke(receiver, this);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                result = new CompletedExceptionally(e, false);
            }
            resumeWith(result);
        };
        Dispatcher dispatcher = (Dispatcher) context.get(InterceptorKey.INSTANCE);
        if (mode == StartMode.UNDISPATCHED || dispatcher == null) {
            run.run();
        } else {
            dispatcher.executor.execute(run);
        }
    }
}
