package channel;

import java.nio.ByteBuffer;

import methodcall.Result;

/** A method codec: calls and result envelopes to bytes and back. */
public interface CallCodec {
    ByteBuffer encodeCall(Result call);

    Result decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** An "error" envelope with no details and the stack trace. */
    ByteBuffer encodeError(String message, String stackTrace);

    /** The result of a success envelope; an error envelope throws a ReplyException. */
    Object decodeEnvelope(ByteBuffer envelope);
}
