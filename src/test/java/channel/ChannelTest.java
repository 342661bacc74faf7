/*
 * Drives CallChannel and a message channel through TestMessenger, which hands each test message
 * straight to the registered Java-side handler and returns its answer. One shared handler echoes,
 * fails, throws or declines, chosen by method name. The tests check each outcome through both the
 * standard codec and the JSON codec. They also check that a message channel replies to incoming
 * messages and that the reply to its own send comes back decoded.
 */
package channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import channels.ChannelHandler;
import input.ReplyException;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private final TestMessenger messenger = new TestMessenger();

    /**
     * echo returns the value argument. fail answers an error with code bad, message no and details
     * 7. throw lets an exception escape the handler, and any other method answers notImplemented.
     */
    private static final ChannelHandler HANDLER = (call, result) -> {
        switch ((String) call.method) {
            case "echo":
                result.success(call.argument("value"));
                break;
            case "fail":
                result.error("bad", "no", 7);
                break;
            case "throw":
                throw new IllegalStateException("boom");
            default:
                result.notImplemented();
        }
    };

    @Test
    public void methodChannelAnswersThroughItsCodec() {
        new CallChannel(messenger, "standard", DefaultCallCodec.CODEC).setCallHandler(HANDLER);
        Map<String, Object> inner = new HashMap<>();
        inner.put("k", "ăş");
        // The list mixes null, both booleans, a small int, 2 to the 40th (past 32 bits), a double,
        // a non-ASCII string, a map and a nested list. Each value type the codec carries must
        // round-trip to an equal value.
        List<Object> values = Arrays.asList(null, true, false, 1, 1L << 40, 1.5, "text", inner, Arrays.asList(2, "x"));
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("value", values);
        assertEquals(values, messenger.invoke("standard", DefaultCallCodec.CODEC, "echo", arguments));
        arguments.put("value", new byte[]{1, 2, (byte) 255});
        assertArrayEquals(new byte[]{1, 2, (byte) 255}, (byte[]) messenger.invoke("standard", DefaultCallCodec.CODEC, "echo", arguments));
        assertEquals("notImplemented", messenger.invoke("standard", DefaultCallCodec.CODEC, "other", null));
        ReplyException failed = ((ReplyException) messenger.invoke("standard", DefaultCallCodec.CODEC, "fail", null));
        assertEquals(Arrays.asList("bad", "no", 7), Arrays.asList(failed.code, failed.getMessage(), failed.details));
        // The channel turns an exception thrown by the handler into an error answer with code
        // error, the exception's message and null details.
        ReplyException thrown = ((ReplyException) messenger.invoke("standard", DefaultCallCodec.CODEC, "throw", null));
        assertEquals(Arrays.asList("error", "boom", null), Arrays.asList(thrown.code, thrown.getMessage(), thrown.details));
        // A malformed call is not answered: the decode error reaches the sender.
        try {
            messenger.call("standard", ByteBuffer.wrap(new byte[]{7, 1}));
            fail();
        } catch (RuntimeException expected) {
        }

        new CallChannel(messenger, "json", JsonCallCodec.JSON_CODEC).setCallHandler(HANDLER);
        Object echoed = messenger.invoke("json", JsonCallCodec.JSON_CODEC, "echo", new JSONObject(Map.of("value", Map.of("n", 3))));
        // Through the JSON codec the echoed map comes back as a JSONObject rather than a Map.
        assertEquals(3, ((JSONObject) echoed).opt("n"));
        assertEquals("bad", ((ReplyException) messenger.invoke("json", JsonCallCodec.JSON_CODEC, "fail", null)).code);
        assertEquals("boom", ((ReplyException) messenger.invoke("json", JsonCallCodec.JSON_CODEC, "throw", null)).getMessage());
    }

    @Test
    public void messageChannelAnswersThroughItsCodec() {
        com.google.firebase.messaging.MessageChannel channel = new com.google.firebase.messaging.MessageChannel(messenger, "messages", DefaultCallCodec.CODEC);
        channel.setMessageHandler((MethodCallHandler) (message, reply) -> {
            if (message == null) {
                throw new IllegalStateException("no message");
            }
            reply.reply(Arrays.asList(message, "answered"));
        });
        // The message 5L is encoded with the channel's codec and the handler replies with a list.
        // Decoding the reply bytes with the same codec gives that list back.
        ByteBuffer answer = messenger.call("messages", DefaultCallCodec.CODEC.encode(5L));
        assertEquals(Arrays.asList(5L, "answered"), DefaultCallCodec.CODEC.decode(answer));
        // A throwing receiver is logged and answered null.
        assertNull(messenger.call("messages", null));

        // Sending: the Dart side's answer comes back decoded.
        messenger.dartSide.put("messages", (message, reply) -> reply.reply(DefaultCallCodec.CODEC.encode(Map.of("got", DefaultCallCodec.CODEC.decode(message)))));
        // The one-slot array lets the callback store the reply. The assert right after it works
        // only because TestMessenger runs the Dart-side handler and the callback synchronously
        // inside send.
        Object[] decoded = new Object[1];
        channel.send("hello", reply -> decoded[0] = reply);
        assertEquals(Map.of("got", "hello"), decoded[0]);
    }
}
