package app.nfc;

/**
 * An NFC failure that reaches the Dart side with its own code, message and details.
 */
public class NfcException extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public NfcException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
