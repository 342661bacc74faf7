package messaging;

/** Receives a decoded answer of a message channel. */
public interface Result {
    void reply(Object reply);
}
