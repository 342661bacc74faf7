package channel;

import methodcall.Result;
import share.CallResult;

/** Handles a decoded method call and answers it through the result. */
public interface CallHandler {
    void onMethodCall(Result call, CallResult result);
}
