package app.nfc;

import android.app.Activity;

import channel.DefaultCallCodec;
import com.google.firebase.messaging.MessageChannel;
import messenger.MessageBus;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * The NFC plugin that the engine's registrant attaches: one message channel per NfcApi method,
 * named after it, each handled by an NfcMethodHandler with that method's id.
 */
public abstract class NfcApiProvider {
    /** NfcApi's methods by the id NfcMethodHandler dispatches on; the last is its default case. */
    private static final String[] METHODS = {"sendWithValue", "setValue", "exchange", "startSession",
            "updateSession", "stopSession", "getValue", "resumeSession", "readData", "fetchInfo", "queryStatus",
            "transmit", "readInfo", "writeData", "checkStatus", "getStatus", "applyValue"};

    /** The standard message codec with ReaderCallback as custom type 128, the list of its fields. */
    public static final DefaultCallCodec CODEC = new DefaultCallCodec() {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof ReaderCallback) {
                stream.write(128);
                writeValue(stream, ((ReaderCallback) value).toList());
            } else {
                super.writeValue(stream, value);
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            return type == (byte) 128 ? ReaderCallback.fromList((List<?>) readValue(buffer)) : super.readValueOfType(type, buffer);
        }
    };

    /** Where discovered tags are reported to the Dart side. */
    MessageChannel discoveries;

    public static NfcApi attach(Activity activity, MessageBus messenger) {
        NfcApi api = new NfcApi(activity);
        for (int id = 0; id < METHODS.length; id++) {
            new MessageChannel(messenger, "app.nfc.NfcApi." + METHODS[id], CODEC).setMessageHandler(new NfcMethodHandler(api, id));
        }
        api.discoveries = new MessageChannel(messenger, "app.nfc.NfcApi.onTagDiscovered", CODEC);
        return api;
    }

    /** Reports a discovered tag to the Dart side: [session id, tag handle]. */
    void tagDiscovered(String session, String handle) {
        discoveries.send(Arrays.asList(session, handle), null);
    }
}
