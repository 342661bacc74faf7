package suspending;

import continuations.Continuation;

import lambdas.SuspendBlock;

/**
 * The suspending blocks of SuspendBlock under the name the presence handler uses (kind 7: release
 * the tone generator after its feedback tone).
 */
public final class SuspendTask extends SuspendBlock {
    public SuspendTask(Object target, Continuation continuation, int kind) {
        super(target, continuation, kind);
    }
}
