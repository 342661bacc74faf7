package channel;

import methodcall.Result;

/** A message channel's handler that takes the reply as a messaging.Result. */
public interface MethodCallHandler extends MessageReceiver {
    void onMethodCall(Object message, messaging.Result reply);

    @Override
    default void handle(Object message, Result reply) {
        onMethodCall(message, reply);
    }
}
