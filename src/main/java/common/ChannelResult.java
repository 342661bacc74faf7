package common;

/** Answers a method call: a result, an error, or not implemented. */
public interface ChannelResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
