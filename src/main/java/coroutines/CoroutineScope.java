/*
 * Gives the context that a coroutine launched in it starts from.
 */
package coroutines;

import continuations.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
