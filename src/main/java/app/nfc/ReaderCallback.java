package app.nfc;

import java.util.Collections;
import java.util.List;

/**
 * The settings of a reader session as the Dart side sends them: the reader-mode flags of
 * NfcAdapter (which technologies to poll, whether to skip the NDEF check or the sounds). On the
 * channel it is a custom type of the standard message codec holding the list [flags].
 */
public final class ReaderCallback {
    public final int flags;

    public ReaderCallback(int flags) {
        this.flags = flags;
    }

    static ReaderCallback fromList(List<?> list) {
        return new ReaderCallback(((Number) list.get(0)).intValue());
    }

    List<Object> toList() {
        return Collections.singletonList(flags);
    }
}
