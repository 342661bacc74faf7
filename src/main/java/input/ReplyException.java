package input;

/** An error envelope's code, message and details. */
public class ReplyException extends RuntimeException {
    public final String code;
    public final Object details;

    public ReplyException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
