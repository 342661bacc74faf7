package suspendimpl;

import continuations.Continuation;

/**
 * A suspending block. The instance a caller holds is a template: invoke makes a fresh one with
 * create, for the receiver and the completion, and runs it.
 */
public abstract class SuspendLambda extends ContinuationImpl {
    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
    }

    public Continuation create(Object receiver, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
