package messenger;

import java.nio.ByteBuffer;

import channel.ByteMessageHandler;

/**
 * The binary messenger: bytes sent to a channel name reach the handler set for that name, and
 * the handler's answer comes back through the reply.
 */
public interface MessageBus {
    /** Sends the bytes to the handler of the channel; callback, when given, gets its answer. */
    void send(String channel, ByteBuffer message, Reply callback);

    /** Sets the handler of the channel; null removes it. */
    void setMessageHandler(String channel, ByteMessageHandler handler);
}
