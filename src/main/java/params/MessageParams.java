package params;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import app.locale.LocaleSync;

/**
 * Kind 10 answers the localization channel from the app's resources. The bundle role reads the
 * notification fields of a push message bundle, stored under "gcm.n." keys; "gcm.n.e" set to "1"
 * marks a message that carries a notification.
 */
public final class MessageParams {
    // Kind 10: the localization channel's handler, answering from the app's resources.
    public LocaleSync localeSync;

    public MessageParams(int kind, LocaleSync localeSync) {
        this.localeSync = localeSync;
    }

    /** The string resource named key, in the given locale tag when there is one; null if none. */
    public String getStringResource(String key, String locale) {
        Context context = localeSync.context;
        if (locale != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(LocaleSync.parseLocale(locale));
            context = context.createConfigurationContext(configuration);
        }
        int id = context.getResources().getIdentifier(key, "string", localeSync.context.getPackageName());
        return id == 0 ? null : context.getResources().getString(id);
    }
    // End of kind 10.

    // The bundle role.
    public Bundle bundle;

    public MessageParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean hasNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    public String getString(String key) {
        return bundle.getString("gcm.n." + key);
    }
}
