package app.nfc;

import channel.MethodCallHandler;
import errors.ErrorBuilder;
import messaging.Result;
import util.ResultUtil;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.util.Log;

import java.util.List;

/**
 * Dispatches a channel message to the {@link NfcApi} operation selected by {@code methodId}
 * and replies with the wrapped result, or with an error list when the call throws.
 */
public final class NfcMethodHandler implements MethodCallHandler {
    /**
     * Selects which NfcApi operation this instance runs. It is fixed at construction, so each
     * channel method needs its own handler instance.
     */
    public final int methodId;
    /**
     * Cast to NfcApi inside each try block. If the provider is not an NfcApi, the
     * ClassCastException is caught and sent back as an error reply rather than thrown.
     */
    public final NfcApiProvider plugin;

    /**
     * The provider comes first and the method id second, which is the reverse of the field
     * declarations.
     */
    public NfcMethodHandler(NfcApiProvider nfcApiProvider, int methodId) {
        this.methodId = methodId;
        this.plugin = nfcApiProvider;
    }

    /**
     * Replies exactly once for every call whose arguments unpack cleanly. obj must be a List whose
     * entries match the positions read for the selected method. Unpacking runs before the try, so
     * a short list, a wrong element type or a null obj throws out of this method and no reply is
     * sent.
     */
    @Override
    public final void onMethodCall(Object obj, Result result) {
        NfcApiProvider nfcApiProvider = this.plugin;
        // Ids 0 to 15 map to named cases. Any other value, including a negative one, falls to
        // default and calls applyValue.
        switch (this.methodId) {
            case 0: {
                // Layout for id 0 is [String id, Long value, byte[] data].
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                // Element 1 must be a boxed Long. An Integer fails the cast and a null fails on
                // unboxing, both before the try.
                long longValue = (Long) typedList.get(1);
                byte[] data = (byte[]) typedList.get(2);
                List<?> ar;
                // Throwable is caught, not just Exception, so Errors raised by the API call also
                // become error replies.
                try {
                    ((NfcApi) nfcApiProvider).sendWithValue(id, longValue, data);
                    ar = ResultUtil.wrapResult(null);
                } catch (Throwable error) {
                    // An NfcException keeps its own code, message and details, so the receiver
                    // sees the values the API chose. Details may be any object, which is why this
                    // array is Object[].
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        // Any other failure is reported as three strings: the simple class name,
                        // the error's toString, and text built from the cause and the stack trace.
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                // The reply is sent after the try/catch, so success and failure leave through the
                // same path.
                result.reply(ar);
                break;
            }
            case 1: {
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                long longValue = (Long) typedList.get(1);
                List<?> ar;
                try {
                    ((NfcApi) nfcApiProvider).setValue(id, longValue);
                    ar = ResultUtil.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 2: {
                // Layout for ids 2, 11 and 13 is [String id, byte[] data]. The byte array is
                // passed through as received.
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                byte[] data = (byte[]) typedList.get(1);
                Object ar;
                try {
                    // Value-returning operations wrap their return value. The void ones (0, 1, 3,
                    // 4, 5, 7 and default) reply with wrapResult(null).
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).exchange(id, data));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 3: {
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                // Element 1 must already be a ReaderCallback instance in the decoded list, because
                // the cast does not convert. The same holds for ids 4 and 7.
                ReaderCallback callback = (ReaderCallback) typedList.get(1);
                List<?> ar;
                try {
                    ((NfcApi) nfcApiProvider).startSession(id, callback);
                    ar = ResultUtil.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 4: {
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                ReaderCallback callback = (ReaderCallback) typedList.get(1);
                List<?> ar;
                try {
                    ((NfcApi) nfcApiProvider).updateSession(id, callback);
                    ar = ResultUtil.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            // Id 5 reads no arguments, so obj is never touched and may be anything, including
            // null.
            case 5: {
                List<?> ar;
                try {
                    // Stop reader mode for the current activity and forget the tags seen so far
                    NfcApi nfcApi = (NfcApi) nfcApiProvider;
                    // If this returns null, the next line throws NullPointerException, and the
                    // catch turns it into an error reply.
                    NfcAdapter adapter = nfcApi.getAdapter();
                    Activity activity = nfcApi.activity;
                    // Reader mode is disabled before the tags are cleared. If disabling throws,
                    // the tag collection is left as it was.
                    adapter.disableReaderMode(activity);
                    // This mutates state held by the NfcApi itself, not by this handler, so the
                    // effect is visible to anything else sharing the same provider.
                    nfcApi.tags.clear();
                    ar = ResultUtil.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 6: {
                // Single-argument operations (6, 8, 9, 10, 12, 14, 15) read only element 0. Any
                // extra elements are ignored.
                String id = (String) ((List) obj).get(0);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).getValue(id));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 7: {
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                ReaderCallback callback = (ReaderCallback) typedList.get(1);
                List<?> ar;
                try {
                    ((NfcApi) nfcApiProvider).resumeSession(id, callback);
                    ar = ResultUtil.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 8: {
                String id = (String) ((List) obj).get(0);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).readData(id));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 9: {
                String id = (String) ((List) obj).get(0);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).fetchInfo(id));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 10: {
                String id = (String) ((List) obj).get(0);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).queryStatus(id));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 11: {
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                byte[] data = (byte[]) typedList.get(1);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).transmit(id, data));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 12: {
                String id = (String) ((List) obj).get(0);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).readInfo(id));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 13: {
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                byte[] data = (byte[]) typedList.get(1);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).writeData(id, data));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 14: {
                String id = (String) ((List) obj).get(0);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).checkStatus(id));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            case 15: {
                String id = (String) ((List) obj).get(0);
                Object ar;
                try {
                    ar = ResultUtil.wrapResult(((NfcApi) nfcApiProvider).getStatus(id));
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                break;
            }
            // The layout matches id 1: [String id, Long value]. The same Long rule applies, and a
            // mismatch throws before the try.
            default: {
                List<?> typedList = (List) obj;
                String id = (String) typedList.get(0);
                long longValue = (Long) typedList.get(1);
                List<?> ar;
                try {
                    ((NfcApi) nfcApiProvider).applyValue(id, longValue);
                    ar = ResultUtil.wrapResult(null);
                } catch (Throwable error) {
                    if (error instanceof NfcException) {
                        NfcException nfcException = (NfcException) error;
                        ar = ErrorBuilder.build(new Object[]{nfcException.code, nfcException.message, nfcException.details});
                    } else {
                        ar = ErrorBuilder.build(new String[]{error.getClass().getSimpleName(), error.toString(),
                                androidx.camera.camera2.internal.SharedHelpers.concat("Cause: ", error.getCause(), ", Stacktrace: ",
                                Log.getStackTraceString(error))});
                    }
                }
                result.reply(ar);
                // Here return has the same effect as break, since nothing follows the switch.
                return;
            }
        }
    }
}
