package channel;

import java.io.IOException;
import java.nio.ByteBuffer;

import messenger.Reply;

/** Handles the bytes that reach a channel and answers them through the reply. */
public interface ByteMessageHandler {
    void onMessage(ByteBuffer message, Reply reply) throws IOException;
}
