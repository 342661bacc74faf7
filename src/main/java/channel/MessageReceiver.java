package channel;

import methodcall.Result;

/** Handles a decoded message of a message channel and answers through the reply. */
public interface MessageReceiver {
    void handle(Object message, Result reply);
}
