package calls;

import methodcall.Result;

/** A decoded method call, as the codecs make it. */
public final class ChannelCall extends Result {
    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
    }
}
