package app.nfc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import channel.TestMessenger;
import nfc.StandInTag;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The NFC jobs through the message channels that NfcApiProvider.attach sets. */
@RunWith(RobolectricTestRunner.class)
public class NfcChannelsTest {
    /**
     * The reply of a call that succeeds with no value is a list holding only null.
     */
    private static final List<Object> DONE = Arrays.asList((Object) null);
    private final TestMessenger messenger = new TestMessenger();
    private ShadowNfcAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both the package feature and the shadow's hardware flag are set, so the default adapter
        // exists for the activity.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity));
        NfcApiProvider.attach(activity, messenger);
    }

    private List<?> send(String method, Object... arguments) {
        // A call with no arguments encodes null rather than an empty list.
        return (List<?>) NfcApiProvider.CODEC.decode(messenger.call("app.nfc.NfcApi." + method,
                NfcApiProvider.CODEC.encode(arguments.length == 0 ? null : Arrays.asList(arguments))));
    }

    /** Starts a session and brings a stand-in tag into it; answers the handle reported for it. */
    private String discoverTag() {
        assertEquals(DONE, send("startSession", "s", new ReaderCallback(NfcAdapter.FLAG_READER_NFC_A)));
        adapter.dispatchTagDiscovered(new StandInTag(new byte[]{1, 2, 3, 4}).tag);
        // Reads the message the provider sent on the discovery channel. Its first element names
        // the session and its second the tag handle.
        List<?> report = (List<?>) NfcApiProvider.CODEC.decode(messenger.sent.get("app.nfc.NfcApi.onTagDiscovered"));
        assertEquals("s", report.get(0));
        return (String) report.get(1);
    }

    @Test
    public void readerSession() {
        String handle = discoverTag();
        assertTrue(adapter.isInReaderMode());
        assertEquals(DONE, send("updateSession", "s", new ReaderCallback(NfcAdapter.FLAG_READER_NFC_B)));
        assertEquals(DONE, send("resumeSession", "s", new ReaderCallback(NfcAdapter.FLAG_READER_NFC_A)));
        assertTrue(adapter.isInReaderMode());
        // stopSession takes no arguments and leaves reader mode. The handle from the ended session
        // then no longer finds a tag.
        assertEquals(DONE, send("stopSession"));
        assertFalse(adapter.isInReaderMode());
        assertEquals("tag-not-found", send("readData", handle).get(0));
    }

    @Test
    public void tagOperations() {
        String handle = discoverTag();
        assertArrayEquals(new byte[]{0x0A}, (byte[]) send("transmit", handle, new byte[]{(byte) 0xA2, 2, 9, 8, 7, 6}).get(0));
        assertEquals(9, ((byte[]) send("exchange", handle, new byte[]{0x30, 2}).get(0))[0]);
        // A failing exchange answers with the error code IOException instead of throwing out of
        // the call.
        assertEquals("IOException", send("exchange", handle, new byte[]{0x31}).get(0));
        // Before any write, readData on the tag succeeds with no value.
        assertEquals(DONE, send("readData", handle));
        byte[] message = new NdefMessage(NdefRecord.createTextRecord("en", "hi")).toByteArray();
        // writeData answers the number of bytes written, here the length of the encoded NDEF
        // message.
        assertEquals(message.length, send("writeData", handle, message).get(0));
        assertArrayEquals(message, (byte[]) send("readData", handle).get(0));
        assertEquals(DONE, send("setValue", handle, 250L));
        // getValue answers the 250 that setValue stored.
        assertEquals(250, send("getValue", handle).get(0));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, (byte[]) ((Map<?, ?>) send("fetchInfo", handle).get(0)).get("id"));
        assertEquals(256, ((Map<?, ?>) send("readInfo", handle).get(0)).get("maxSize"));
        assertEquals(Arrays.asList(true), send("queryStatus", handle));
        assertEquals(Arrays.asList(false), send("checkStatus", handle));
        assertEquals(Arrays.asList(false), send("getStatus", handle));
        // An unknown handle gets an error list: the code, a message naming the handle, and null
        // details.
        assertEquals(Arrays.asList("tag-not-found", "No tag has the handle 9", null), send("getValue", "9"));
        // An Integer where the layout wants a Long throws before the try: the only answer is null.
        assertNull(messenger.call("app.nfc.NfcApi.setValue", NfcApiProvider.CODEC.encode(Arrays.asList(handle, 250))));
    }
}
