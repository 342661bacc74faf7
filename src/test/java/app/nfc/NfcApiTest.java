package app.nfc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import nfc.StandInTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
public class NfcApiTest {
    private Activity activity;
    private NfcApi api;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        api = new NfcApi(activity);
    }

    @Test
    public void readerSession() {
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity));
        api.startSession("s", new ReaderCallback(NfcAdapter.FLAG_READER_NFC_A));
        assertTrue(adapter.isInReaderMode());
        adapter.dispatchTagDiscovered(new StandInTag(new byte[]{1, 2, 3, 4}).tag);
        assertEquals(1, api.tags.size());
        api.updateSession("s", new ReaderCallback(NfcAdapter.FLAG_READER_NFC_B));
        api.resumeSession("s", new ReaderCallback(NfcAdapter.FLAG_READER_NFC_A));
        assertTrue(adapter.isInReaderMode());
    }

    @Test
    public void tagOperations() throws Exception {
        api.startSession("s", new ReaderCallback(NfcAdapter.FLAG_READER_NFC_A));
        shadowOf(api.getAdapter()).dispatchTagDiscovered(new StandInTag(new byte[]{1, 2, 3, 4}).tag);
        assertArrayEquals(new byte[]{0x0A}, api.transmit("1", new byte[]{(byte) 0xA2, 2, 9, 8, 7, 6}));
        assertEquals(9, api.exchange("1", new byte[]{0x30, 2})[0]);
        assertNull(api.readData("1"));
        byte[] message = new NdefMessage(NdefRecord.createTextRecord("en", "hi")).toByteArray();
        assertEquals((Integer) message.length, api.writeData("1", message));
        assertArrayEquals(message, api.readData("1"));
        api.setValue("1", 250L);
        assertEquals((Integer) 250, api.getValue("1"));
        assertEquals(4, ((byte[]) api.fetchInfo("1").get("id")).length);
        assertEquals("org.nfcforum.ndef.type4", api.readInfo("1").get("type"));
        assertTrue(api.queryStatus("1"));
        assertFalse(api.checkStatus("1"));
        assertFalse(api.getStatus("1"));
        try {
            api.readData("2");
            fail();
        } catch (NfcException e) {
            assertEquals("tag-not-found", e.code);
        }
    }
}
