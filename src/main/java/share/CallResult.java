package share;

import app.plugin.PluginHandler;
import channel.CallChannel;
import channel.CallCodec;
import common.ChannelResult;
import messenger.Reply;

/**
 * Kind 2: answers a method call through its reply, encoded with the codec of the channel that the
 * handler serves. notImplemented is the empty reply.
 */
public final class CallResult implements ChannelResult {
    public final PluginHandler handler;
    public final Reply reply;

    public CallResult(int kind, PluginHandler handler, Reply reply) {
        this.handler = handler;
        this.reply = reply;
    }

    private CallCodec codec() {
        return ((CallChannel) handler.second).codec;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec().encodeSuccess(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec().encodeErrorEnvelope(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
