package channel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import input.ReplyException;
import messenger.Reply;

/**
 * A messenger for tests. The Java side's handlers get what the test calls, at once; what the Java
 * side sends is kept in sent and answered by the test's own Dart-side handler, if any.
 */
public final class TestMessenger implements ChannelMessenger {
    public final Map<String, ByteMessageHandler> handlers = new HashMap<>();
    public final Map<String, ByteMessageHandler> dartSide = new HashMap<>();
    public final Map<String, ByteBuffer> sent = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, ByteMessageHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply callback) {
        sent.put(channel, message == null ? null : message.duplicate());
        route(dartSide.get(channel), message, callback == null ? answer -> { } : callback);
    }

    private static void route(ByteMessageHandler handler, ByteBuffer message, Reply reply) {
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

    /** Sends to the Java side's handler and gives back its answer (null when there is none). */
    public ByteBuffer call(String channel, ByteBuffer message) {
        ByteBuffer[] answer = new ByteBuffer[1];
        route(handlers.get(channel), message, reply -> answer[0] = reply);
        return answer[0];
    }

    /**
     * Calls a method of a Java-side channel; each answer is added decoded: the result, a
     * ReplyException for an error, or "notImplemented".
     */
    public void call(String channel, CallCodec codec, String method, Object arguments, List<Object> answers) {
        route(handlers.get(channel), codec.encodeCall(new methodcall.Result(method, arguments)), reply -> {
            try {
                answers.add(reply == null ? "notImplemented" : codec.decodeEnvelope(reply));
            } catch (ReplyException error) {
                answers.add(error);
            }
        });
    }

    /** The decoded answer of a call ("unanswered" if none yet). */
    public Object invoke(String channel, CallCodec codec, String method, Object arguments) {
        List<Object> answers = new ArrayList<>();
        call(channel, codec, method, arguments, answers);
        return answers.isEmpty() ? "unanswered" : answers.get(0);
    }
}
