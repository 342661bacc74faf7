package flow;

import continuations.Continuation;

/**
 * Takes the values of a flow; emit may suspend.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
