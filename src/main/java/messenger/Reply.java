package messenger;

import java.nio.ByteBuffer;

/** Receives the encoded answer to a message; null means no answer (not implemented). */
public interface Reply {
    void reply(ByteBuffer reply);
}
