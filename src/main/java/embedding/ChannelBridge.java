package embedding;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.plugin.PluginHandler;
import channel.CallHandler;
import channel.JsonCallCodec;
import messenger.MessageBus;
import methodcall.Result;
import params.MessageParams;
import share.CallResult;

/**
 * A system channel's handler, by kind. Kind 13 (text input) shows and hides the keyboard through
 * the target's view and InputMethodManager; kind 4 (localization) answers string resources
 * through the LocaleSync handler of its owner; kind 22 holds the key event message channel
 * (JSON) as its target. Other calls go to a target that handles calls, else are not
 * implemented.
 */
public final class ChannelBridge implements CallHandler {
    public final int kind;
    public final Object owner;
    public Object target;

    public ChannelBridge(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        if (kind == 13) {
            // The text input channel's owner hands this bridge to the text input plugin.
            ((PluginHandler) owner).second = this;
        } else if (kind == 22) {
            this.target = new com.google.firebase.messaging.MessageChannel((MessageBus) owner, "flutter/keyevent", JsonCallCodec.JSON_CODEC);
        }
    }

    @Override
    public void onMethodCall(Result call, CallResult result) {
        Object method = call.method;
        if (kind == 13 && target instanceof PluginHandler && ("TextInput.show".equals(method) || "TextInput.hide".equals(method))) {
            PluginHandler textInput = (PluginHandler) target;
            View view = (View) textInput.second;
            InputMethodManager inputMethodManager = (InputMethodManager) textInput.first;
            if ("TextInput.show".equals(method)) {
                view.requestFocus();
                inputMethodManager.showSoftInput(view, 0);
            } else {
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            result.success(null);
        } else if (kind == 4 && "Localization.getStringResource".equals(method)) {
            MessageParams localization = (MessageParams) ((PluginHandler) owner).second;
            result.success(localization.getStringResource((String) call.argument("key"), (String) call.argument("locale")));
        } else if (kind != 13 && target instanceof CallHandler) {
            ((CallHandler) target).onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }
}
