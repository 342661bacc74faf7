/*
 * Converts values, method calls and result envelopes to JSON text and back using org.json.
 * Encoding turns values into JSON through JSONObject.wrap and writes UTF-8 bytes. Decoding parses
 * exactly one JSON value from the remaining bytes, and the call and envelope methods then check
 * its shape. JSON null read back from a call or an envelope is returned as Java null.
 */
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import calls.ChannelCall;
import input.ReplyException;
import methodcall.Result;

/**
 * The JSON message codec (UTF-8 JSON text) and the JSON method codec over it: a call is
 * {"method", "args"}, a success [result], an error [code, message, details(, stack trace)].
 */
public final class JsonCallCodec implements CallCodec, PayloadCodec {
    public static final JsonCallCodec JSON_CODEC = new JsonCallCodec();

    @Override
    public ByteBuffer encode(Object message) {
        if (message == null) {
            return null;
        }
        Object wrapped = JSONObject.wrap(message);
        // wrap leaves a String as it is, so it is quoted here to become a JSON string; other
        // wrapped values print themselves as JSON text.
        String text = wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads all remaining bytes, leaving the buffer's position at its limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            JSONTokener tokener = new JSONTokener(new String(bytes, StandardCharsets.UTF_8));
            Object value = tokener.nextValue();
            // Anything after the first value makes the message invalid.
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
            return value;
        } catch (JSONException error) {
            throw new IllegalArgumentException("Invalid JSON", error);
        }
    }

    @Override
    public ByteBuffer encodeCall(Result call) {
        try {
            return encode(new JSONObject().put("method", call.method).put("args", JSONObject.wrap(call.arguments)));
        } catch (JSONException error) {
            throw new IllegalArgumentException("Invalid JSON", error);
        }
    }

    @Override
    public Result decodeCall(ByteBuffer message) {
        Object json = decode(message);
        if (json instanceof JSONObject && ((JSONObject) json).opt("method") instanceof String) {
            JSONObject map = (JSONObject) json;
            // Missing or JSON-null args become null.
            return new ChannelCall(map.optString("method"), unwrap(map.opt("args")));
        }
        throw new IllegalArgumentException("Invalid method call: " + json);
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public ByteBuffer encodeError(String message, String stackTrace) {
        return encode(new JSONArray().put("error").put(JSONObject.wrap(message)).put(JSONObject.NULL).put(JSONObject.wrap(stackTrace)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = decode(envelope);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            // A one-element array is a success, whatever its element.
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            Object code = array.opt(0);
            Object message = unwrap(array.opt(1));
            // An error needs at least three elements; a fourth element, the stack trace, is never
            // read.
            if (array.length() >= 3 && code instanceof String && (message == null || message instanceof String)) {
                throw new ReplyException((String) code, (String) message, unwrap(array.opt(2)));
            }
        }
        // Also reached for non-arrays, empty arrays and two-element arrays.
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }

    private static Object unwrap(Object value) {
        return JSONObject.NULL.equals(value) ? null : value;
    }
}
