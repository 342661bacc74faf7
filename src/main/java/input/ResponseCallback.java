package input;

/** Told whether the Dart side handled a key event. */
public interface ResponseCallback {
    void respond(boolean handled);
}
