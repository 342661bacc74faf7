package app.nfc;

/**
 * The NFC plugin that the engine's registrant attaches.
 */
public abstract class NfcApiProvider {
    /** Reports a discovered tag to the Dart side: the session's id and the tag's handle. */
    void tagDiscovered(String session, String handle) {
    }
}
