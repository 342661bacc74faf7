/*
 * Base for compiled suspend functions; passes the completion to BaseContinuation.
 */
package suspendimpl;

import continuation.BaseContinuation;

import continuations.Continuation;

public abstract class ContinuationImpl extends BaseContinuation {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
