package coroutines;

import continuations.CoroutineContext;
import continuations.EmptyContext;
import continuations.InterceptorKey;

import functions.Function2;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    // Starts the block in the scope, with the scope as its receiver. Bit 1 of mask drops the
    // context argument, bit 2 the start mode (DEFAULT then). Without a dispatcher the block runs on
    // Dispatchers.DEFAULT.
    public static JobSupport launch(CoroutineScope scope, CoroutineContext context, StartMode start, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = StartMode.DEFAULT;
        }
        CoroutineContext launchContext = Coroutines.newCoroutineContext(scope.getCoroutineContext(), context, true);
        if (launchContext != Dispatchers.DEFAULT && launchContext.get(InterceptorKey.INSTANCE) == null) {
            launchContext = launchContext.plus(Dispatchers.DEFAULT);
        }
        StandaloneCoroutine coroutine = start == StartMode.LAZY
                ? new LazyCoroutine(launchContext, block)
                : new StandaloneCoroutine(launchContext, true);
        coroutine.start(start, coroutine, block);
        return coroutine;
    }
}
