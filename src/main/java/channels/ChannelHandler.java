package channels;

import calls.ChannelCall;
import channel.CallHandler;
import common.ChannelResult;
import methodcall.Result;
import share.CallResult;

/** A method call handler that reads the call as a ChannelCall and answers a ChannelResult. */
public interface ChannelHandler extends CallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);

    // The codecs decode every call as a ChannelCall.
    @Override
    default void onMethodCall(Result call, CallResult result) {
        onMethodCall((ChannelCall) call, (ChannelResult) result);
    }
}
