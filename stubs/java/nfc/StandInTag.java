package nfc;

import android.nfc.ErrorCodes;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a physical NFC tag, which no test machine has: {@link #tag} is an android.nfc.Tag
 * made with Tag's public constructor and served by this tag service. The tag speaks NFC-A and
 * ISO-DEP and holds NDEF. It keeps 64 bytes of memory in 4-byte pages, read with READ (0x30, page:
 * the 16 bytes from that page back) and written with WRITE (0xA2, page, 4 bytes: ACK 0x0A back);
 * other commands fail. It keeps an NDEF message of up to 256 bytes (none at first) and a
 * transceive timeout per technology.
 */
public final class StandInTag extends INfcTag.Default {
    private static final int NDEF_SIZE = 256;
    public final Tag tag;
    private final byte[] memory = new byte[64];
    private final Map<Integer, Integer> timeouts = new HashMap<>();
    private NdefMessage message;

    public StandInTag(byte[] id) {
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0x20);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{0x44, 0});
        Bundle ndef = new Bundle();
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, NDEF_SIZE);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_4);
        int[] technologies = {TagTechnology.NFC_A, TagTechnology.ISO_DEP, TagTechnology.NDEF};
        tag = new Tag(id, technologies, new Bundle[]{nfcA, new Bundle(), ndef}, 1, 0, this);
    }

    @Override
    public int connect(int handle, int technology) {
        return ErrorCodes.SUCCESS;
    }

    @Override
    public int reconnect(int handle) {
        return ErrorCodes.SUCCESS;
    }

    @Override
    public boolean isPresent(int handle) {
        return true;
    }

    @Override
    public boolean isNdef(int handle) {
        return true;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        int start = data.length > 1 ? (data[1] & 0xff) * 4 : memory.length;
        if (data.length == 2 && data[0] == 0x30 && start + 16 <= memory.length) {
            return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, Arrays.copyOfRange(memory, start, start + 16));
        }
        if (data.length == 6 && data[0] == (byte) 0xA2 && start + 4 <= memory.length) {
            System.arraycopy(data, 2, memory, start, 4);
            return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[]{0x0A});
        }
        return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
    }

    @Override
    public NdefMessage ndefRead(int handle) {
        return message;
    }

    @Override
    public int ndefWrite(int handle, NdefMessage message) {
        if (message.getByteArrayLength() > NDEF_SIZE) {
            return ErrorCodes.ERROR_IO;
        }
        this.message = message;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public int setTimeout(int technology, int timeout) {
        if (timeout <= 0) {
            return ErrorCodes.ERROR_INVALID_PARAM;
        }
        timeouts.put(technology, timeout);
        return ErrorCodes.SUCCESS;
    }

    /** Until set, a technology's timeout is one second. */
    @Override
    public int getTimeout(int technology) {
        return timeouts.getOrDefault(technology, 1000);
    }

    @Override
    public void resetTimeouts() {
        timeouts.clear();
    }
}
