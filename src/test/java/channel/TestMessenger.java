package channel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import messenger.Reply;

/** Routes the bytes sent to a channel name to the handler set for it, at once. */
public final class TestMessenger implements ChannelMessenger {
    public final Map<String, ByteMessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, ByteMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply callback) {
        ByteMessageHandler handler = handlers.get(channel);
        Reply reply = callback == null ? answer -> { } : callback;
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    /** Sends and gives back the answer (null when there is none). */
    public ByteBuffer call(String channel, ByteBuffer message) {
        ByteBuffer[] answer = new ByteBuffer[1];
        send(channel, message, reply -> answer[0] = reply);
        return answer[0];
    }

    /** Calls a method on a channel with the codec and decodes the answer. */
    public Object invoke(String channel, CallCodec codec, String method, Object arguments) {
        ByteBuffer answer = call(channel, codec.encodeCall(new methodcall.Result(method, arguments)));
        return answer == null ? "notImplemented" : codec.decodeEnvelope(answer);
    }
}
