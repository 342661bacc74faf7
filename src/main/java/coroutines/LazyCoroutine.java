package coroutines;

import continuations.CoroutineContext;

import functions.Function2;

/**
 * A coroutine started in StartMode.LAZY: it runs nothing until started, and nothing in this
 * program starts one later.
 */
public final class LazyCoroutine extends StandaloneCoroutine {
    public LazyCoroutine(CoroutineContext parentContext, Function2 block) {
        super(parentContext, false);
    }
}
