package callbacks;

import common.ChannelResult;

import functions.Function1;

/**
 * A block that answers a method call. Kind 2 answers with its argument, the push token.
 */
public final class ResultCallback implements Function1 {
    public final ChannelResult result;
    public final int kind;

    public ResultCallback(ChannelResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        result.success(value);
        return base.Unit.INSTANCE;
    }
}
