package util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.Map;

import app.plugin.PluginHandler;
import channel.CallHandler;
import methodcall.Result;
import share.CallResult;

/**
 * A plugin's method call handler, by kind. Kind 4 (process text) lists the activities that
 * process text, by class name and label, through its owner's PackageManager. Kind 12 (plugin
 * binding) serves no method. Any other method is not implemented.
 */
public final class HandlerAdapter implements CallHandler {
    public final int kind;
    public final PluginHandler owner;

    public HandlerAdapter(int kind, PluginHandler owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(Result call, CallResult result) {
        if (kind == 4 && "ProcessText.queryTextActions".equals(call.method)) {
            PackageManager packageManager = (PackageManager) owner.first;
            Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
            Map<String, String> actions = new HashMap<>();
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
            }
            result.success(actions);
        } else {
            result.notImplemented();
        }
    }
}
