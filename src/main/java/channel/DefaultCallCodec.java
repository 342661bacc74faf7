/*
 * Encodes values, method calls and result envelopes into the standard binary format and decodes
 * them back. Writers build the bytes in a ByteArrayOutputStream through writeValue, where a
 * leading type byte picks the layout. Readers set little-endian order on the incoming buffer and
 * dispatch on that byte in readValueOfType. Lists and maps recurse through the same pair of
 * methods, sizes take a one-, three- or five-byte prefix, and doubles are padded to an 8-byte
 * offset. Each decode that expects to use the whole buffer throws on leftover bytes.
 */
package channel;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calls.ChannelCall;
import input.ReplyException;
import methodcall.Result;

/**
 * The standard message codec (a type byte, then little-endian data; null, booleans, int, long,
 * double, String, byte[], List, Map) and the standard method codec over it. A subclass adds a
 * custom type by overriding writeValue and readValueOfType. Encoded buffers are ready to read.
 */
public class DefaultCallCodec implements CallCodec, PayloadCodec {
    public static final DefaultCallCodec CODEC = new DefaultCallCodec();

    @Override
    public ByteBuffer encode(Object message) {
        // A null message becomes a null buffer, not the one-byte null value that writeValue would
        // write.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // The order must be set before reading, because a buffer defaults to big-endian and every
        // multi-byte value here is little-endian.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    @Override
    public ByteBuffer encodeCall(Result call) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A call is just the method value followed by the arguments value, with no leading flag.
        writeValue(stream, call.method);
        writeValue(stream, call.arguments);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    @Override
    public Result decodeCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = readValue(message);
        Object arguments = readValue(message);
        if (method instanceof String && !message.hasRemaining()) {
            return new ChannelCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0);
        writeValue(stream, result);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return errorEnvelope(code, message, details, null);
    }

    @Override
    public ByteBuffer encodeError(String message, String stackTrace) {
        return errorEnvelope("error", message, null, stackTrace);
    }

    private ByteBuffer errorEnvelope(String code, String message, Object details, String stackTrace) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        writeValue(stream, code);
        writeValue(stream, message);
        // A Throwable travels as its stack trace.
        writeValue(stream, details instanceof Throwable ? Log.getStackTraceString((Throwable) details) : details);
        // Only encodeError passes a stack trace, so an error envelope holds three or four values.
        if (stackTrace != null) {
            writeValue(stream, stackTrace);
        }
        return ByteBuffer.wrap(stream.toByteArray());
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = readValue(envelope);
            Object message = readValue(envelope);
            Object details = readValue(envelope);
            // A fourth value is read only to move past it; the stack trace is not returned.
            if (envelope.hasRemaining()) {
                readValue(envelope); // the stack trace
            }
            // The error is thrown only when the envelope is well formed: a String code, a String
            // or null message, and nothing left over.
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                throw new ReplyException((String) code, (String) message, details);
            }
        }
        // Reached on any flag other than 0 or 1, on a success with leftover bytes, or on a
        // malformed error.
        throw new IllegalArgumentException("Envelope corrupted");
    }

    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.write(3);
            writeLittleEndian(stream, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            stream.write(4);
            writeLittleEndian(stream, (Long) value, 8);
        } else if (value instanceof Double || value instanceof Float) {
            stream.write(6);
            // Padding is counted from the start of the stream, while readAlignment counts from the
            // buffer position. For a top-level double, the type byte sits at offset 0, seven zero
            // bytes follow, and the value starts at offset 8.
            writeAlignment(stream, 8);
            writeLittleEndian(stream, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof CharSequence) {
            stream.write(7);
            // Strings travel as a size prefix and their UTF-8 bytes, so the size counts bytes, not
            // characters.
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(8);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof List) {
            List list = (List) value;
            stream.write(12);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map) value;
            stream.write(13);
            writeSize(stream, map.size());
            // Entries are written in the map's own iteration order, each key followed by its
            // value.
            for (Map.Entry entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    protected final Object readValue(ByteBuffer buffer) {
        // Checking here makes a truncated message report corruption instead of failing with a
        // buffer underflow at the type byte.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return readValueOfType(buffer.get(), buffer);
    }

    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                readAlignment(buffer, 8);
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 12: {
                int size = readSize(buffer);
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                // When a key repeats in the bytes, the last value read is kept, and the map can
                // then hold fewer entries than the written size.
                Map map = new HashMap();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                // An unknown type byte, such as 5 or 9, ends decoding with an exception.
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static void writeLittleEndian(ByteArrayOutputStream stream, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Writes the low byte first: 0x01020304 in 4 bytes gives 04 03 02 01, because
            // stream.write keeps only the low 8 bits of each shifted value.
            stream.write((int) (value >>> (8 * i)));
        }
    }

    // Sizes below 254 take one byte, up to 0xffff 254 and two bytes, above 255 and four bytes.
    private static void writeSize(ByteArrayOutputStream stream, int size) {
        // For example, 300 is written as 254 followed by 2C 01.
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            writeLittleEndian(stream, size, 2);
        } else {
            stream.write(255);
            writeLittleEndian(stream, size, 4);
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // Masking reads the prefix as unsigned 0 to 255, so 254 and 255 are not seen as negative.
        int size = buffer.get() & 0xff;
        if (size < 254) {
            return size;
        }
        // getChar reads the 2-byte size as unsigned; both reads rely on the little-endian order
        // the callers set.
        return size == 254 ? buffer.getChar() : buffer.getInt();
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[readSize(buffer)];
        // A size larger than the bytes left makes get throw BufferUnderflowException.
        buffer.get(bytes);
        return bytes;
    }

    private static void writeAlignment(ByteArrayOutputStream stream, int alignment) {
        int mod = stream.size() % alignment;
        // Writes no padding when already aligned and otherwise pads up to the next multiple; a
        // stream size of 3 gets 5 zero bytes.
        for (int i = 0; mod != 0 && i < alignment - mod; i++) {
            stream.write(0);
        }
    }

    private static void readAlignment(ByteBuffer buffer, int alignment) {
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            // Skips the same padding the writer added, without checking that it is zero.
            buffer.position(buffer.position() + alignment - mod);
        }
    }
}
