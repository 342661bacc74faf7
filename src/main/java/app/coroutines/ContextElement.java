package app.coroutines;

/**
 * One element of a coroutine context, as ContextMergeCoroutine chooses among them.
 */
public class ContextElement {
}
