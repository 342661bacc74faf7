package app.nfc;

import android.app.Activity;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The NFC operations the Dart side calls: reader sessions for the activity, and calls on each
 * discovered tag, which is kept under a handle of its own.
 */
public class NfcApi extends NfcApiProvider implements NfcAdapter.ReaderCallback {
    public final Activity activity;
    /** The tags discovered so far, by handle. */
    public final Map<String, Tag> tags = new HashMap<>();
    /** The technology connected on each tag: a tag has one connected at a time. */
    private final Map<Tag, TagTechnology> connected = new WeakHashMap<>();
    private String session;
    private int lastHandle;

    public NfcApi(Activity activity) {
        this.activity = activity;
    }

    public NfcAdapter getAdapter() {
        return NfcAdapter.getDefaultAdapter(activity);
    }

    /** Starts reader mode for the activity with the callback's flags; tags are reported under the session id. */
    public void startSession(String id, ReaderCallback callback) {
        readTags(id, callback);
    }

    /** Runs reader mode again with the callback's new flags for the session. */
    public void updateSession(String id, ReaderCallback callback) {
        readTags(id, callback);
    }

    /** Turns reader mode back on once the activity is in front again (pausing turns it off). */
    public void resumeSession(String id, ReaderCallback callback) {
        readTags(id, callback);
    }

    private void readTags(String id, ReaderCallback callback) {
        session = id;
        getAdapter().enableReaderMode(activity, this, callback.flags, null);
    }

    /** Keeps the tag under a new handle and reports it, on the main thread where the calls run. */
    @Override
    public void onTagDiscovered(Tag tag) {
        activity.runOnUiThread(() -> {
            String handle = String.valueOf(++lastHandle);
            tags.put(handle, tag);
            tagDiscovered(session, handle);
        });
    }

    /** Sends an ISO-DEP command (APDU) to the tag and answers its response. */
    public byte[] exchange(String id, byte[] data) throws IOException {
        return connect(id, IsoDep::get).transceive(data);
    }

    /** Sends an NFC-A frame to the tag and answers its response. */
    public byte[] transmit(String id, byte[] data) throws IOException {
        return connect(id, NfcA::get).transceive(data);
    }

    /** Answers the tag's NDEF message as bytes, or null when it holds none. */
    public byte[] readData(String id) throws IOException, FormatException {
        NdefMessage message = connect(id, Ndef::get).getNdefMessage();
        return message == null ? null : message.toByteArray();
    }

    /** Writes the bytes to the tag as its NDEF message and answers how many were written. */
    public Integer writeData(String id, byte[] data) throws IOException, FormatException {
        connect(id, Ndef::get).writeNdefMessage(new NdefMessage(data));
        return data.length;
    }

    /** Answers the NFC-A transceive timeout in milliseconds. */
    public Integer getValue(String id) throws IOException {
        return connect(id, NfcA::get).getTimeout();
    }

    /** Sets the NFC-A transceive timeout in milliseconds. */
    public void setValue(String id, long timeout) throws IOException {
        connect(id, NfcA::get).setTimeout((int) timeout);
    }

    /** Sets the ISO-DEP transceive timeout in milliseconds. */
    public void applyValue(String id, long timeout) throws IOException {
        connect(id, IsoDep::get).setTimeout((int) timeout);
    }

    /** Sends an NFC-A frame under the given timeout in milliseconds; its response is not kept. */
    public void sendWithValue(String id, long timeout, byte[] data) throws IOException {
        NfcA nfcA = connect(id, NfcA::get);
        nfcA.setTimeout((int) timeout);
        nfcA.transceive(data);
    }

    /** Answers the tag's id and the names of its technologies. */
    public Map<String, Object> fetchInfo(String id) {
        Tag tag = tag(id);
        Map<String, Object> info = new HashMap<>();
        info.put("id", tag.getId());
        info.put("techList", Arrays.asList(tag.getTechList()));
        return info;
    }

    /** Answers the tag's NDEF type and its NDEF capacity in bytes. */
    public Map<String, Object> readInfo(String id) throws IOException {
        Ndef ndef = connect(id, Ndef::get);
        Map<String, Object> info = new HashMap<>();
        info.put("type", ndef.getType());
        info.put("maxSize", ndef.getMaxSize());
        return info;
    }

    /** Answers whether the tag's NDEF message can be written. */
    public Boolean queryStatus(String id) throws IOException {
        return connect(id, Ndef::get).isWritable();
    }

    /** Answers whether the tag can be made read-only. */
    public Boolean checkStatus(String id) throws IOException {
        return connect(id, Ndef::get).canMakeReadOnly();
    }

    /** Answers whether the tag takes extended-length APDUs. */
    public Boolean getStatus(String id) throws IOException {
        return connect(id, IsoDep::get).isExtendedLengthApduSupported();
    }

    private Tag tag(String id) {
        Tag tag = tags.get(id);
        if (tag == null) {
            throw new NfcException("tag-not-found", "No tag has the handle " + id, null);
        }
        return tag;
    }

    /** The tag's technology that get gives, connected (closing the one connected before). */
    @SuppressWarnings("unchecked")
    private <T extends TagTechnology> T connect(String id, Function<Tag, T> get) throws IOException {
        Tag tag = tag(id);
        T technology = get.apply(tag);
        if (technology == null) {
            throw new NfcException("not-supported", "The tag " + id + " lacks this technology", null);
        }
        TagTechnology open = connected.get(tag);
        if (open != null && open.getClass() == technology.getClass()) {
            return (T) open;
        }
        if (open != null) {
            open.close();
        }
        technology.connect();
        connected.put(tag, technology);
        return technology;
    }
}
