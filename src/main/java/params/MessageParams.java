package params;

import android.content.Context;
import android.content.res.Configuration;

import app.locale.LocaleSync;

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
}
