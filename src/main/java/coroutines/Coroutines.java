package coroutines;

import base.Unit;

import continuations.CoroutineContext;
import continuations.EmptyContext;
import continuations.InterceptorKey;

import functions.Function2;

import helpers.Results;

import java.util.concurrent.LinkedBlockingQueue;

public final class Coroutines {
    private Coroutines() {
    }

    public static CompletableDeferred completableDeferred() {
        return new CompletableDeferred();
    }

    // A new coroutine's context: the scope's context with the added one, which may be null.
    public static CoroutineContext newCoroutineContext(CoroutineContext context, CoroutineContext added, boolean isNewCoroutine) {
        return added == null ? context : context.plus(added);
    }

    // The value of a completed job's state; no state here is boxed.
    public static Object unboxState(Object state) {
        return state;
    }

    // Runs the block to its end while this thread waits, and gives its value or throws its
    // failure. Without a dispatcher in the context, the block runs on this thread's own loop.
    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
        CoroutineContext loopContext = context == null ? EmptyContext.INSTANCE : context;
        if (loopContext.get(InterceptorKey.INSTANCE) == null) {
            loopContext = loopContext.plus(new Dispatcher(events::add));
        }
        AbstractCoroutine coroutine = new AbstractCoroutine(loopContext);
        // wakes the loop when the block ends on another thread
        coroutine.invokeOnCompletion(cause -> {
            events.add(() -> {
            });
            return Unit.INSTANCE;
        });
        coroutine.start(StartMode.DEFAULT, coroutine, block);
        while (!coroutine.isCompleted()) {
            events.take().run();
        }
        return Results.throwOnFailure(JobSupport.STATE.get(coroutine));
    }
}
