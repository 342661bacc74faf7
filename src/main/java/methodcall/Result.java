package methodcall;

import java.util.Map;

import org.json.JSONObject;

import app.plugin.PluginHandler;
import channel.PayloadCodec;
import messenger.Reply;

/**
 * One class in several roles, chosen by kind. Kind 0 is a method call (method, arguments);
 * kind 6 answers a message channel's message, with method the channel's handler and arguments
 * the byte reply; kind 21 is the open helper's create callback.
 */
public class Result implements messaging.Result {
    public final int kind;
    public final Object method;
    public final Object arguments;

    public Result(int kind, Object method, Object arguments) {
        this.kind = kind;
        this.method = method;
        this.arguments = arguments;
    }

    public Result(String method, Object arguments) {
        this(0, method, arguments);
    }

    public Result(int kind) {
        this(kind, null, null);
    }

    /** The argument under key, from Map or JSON object arguments. */
    public Object argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return ((Map) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }

    /** Kind 6: encodes the answer with the channel's codec and sends it back. */
    @Override
    public void reply(Object reply) {
        com.google.firebase.messaging.MessageChannel channel = (com.google.firebase.messaging.MessageChannel) ((PluginHandler) method).second;
        ((Reply) arguments).reply(((PayloadCodec) channel.second).encode(reply));
    }
}
