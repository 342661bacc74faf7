package app.coroutines

import kotlinx.coroutines.flow.FlowCollector

// Emits the first element that differs from the fallback, or the fallback itself when none does.
suspend fun FlowCollector<ContextElement>.ContextMergeCoroutine(contextElements: Array<ContextElement>) {
    val fallback = ContextDefaults.fallback
    // Compares with equals, not identity; an empty array also yields the fallback.
    val chosen = contextElements.find { it != fallback } ?: fallback
    emit(chosen)
}
