package intrinsics;

/**
 * COROUTINE_SUSPENDED is what a suspending method returns when it will resume its continuation
 * later instead of giving a result now.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
