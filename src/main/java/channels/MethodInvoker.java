package channels;

import common.ChannelResult;

/** Invokes a method on the Dart side; the callback, when given, gets the answer. */
public interface MethodInvoker {
    void invoke(String method, Object arguments, ChannelResult callback);
}
