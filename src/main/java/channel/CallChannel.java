/*
 * Sends method calls over a named messenger channel, encoded with the channel's codec, and routes
 * incoming calls to a registered handler.
 */
package channel;

import app.plugin.PluginHandler;
import channels.MethodInvoker;
import common.ChannelResult;
import input.ReplyException;
import messenger.MessageBus;
import methodcall.Result;

/** A method channel: a name on the messenger and the codec of its calls. */
public final class CallChannel implements MethodInvoker {
    public final MessageBus messenger;
    public final String name;
    public final CallCodec codec;

    public CallChannel(MessageBus messenger, String name, CallCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** The handler gets each call of this channel; null removes it. */
    public void setCallHandler(CallHandler handler) {
        // The handler is registered wrapped, together with this channel, in a PluginHandler of
        // kind 1; a null handler clears the channel's registration instead.
        messenger.setMessageHandler(name, handler == null ? null : new PluginHandler(1, this, handler));
    }

    @Override
    public void invoke(String method, Object arguments, ChannelResult callback) {
        // With no callback, nothing listens for the reply. Otherwise a null reply reports
        // notImplemented, a success envelope reports its result, and an error envelope reports its
        // code, message and details through ReplyException.
        messenger.send(name, codec.encodeCall(new Result(method, arguments)), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            try {
                callback.success(codec.decodeEnvelope(reply));
            } catch (ReplyException error) {
                callback.error(error.code, error.getMessage(), error.details);
            }
        });
    }
}
