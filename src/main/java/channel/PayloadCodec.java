package channel;

import java.nio.ByteBuffer;

/** A message codec: values to bytes and back; null stays null. */
public interface PayloadCodec {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}
