package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import channels.MethodInvoker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import params.MessageParams;
import app.plugin.PluginHandler;

public final class LocaleSync {
  public final Context context;
  public final PluginHandler engine;

  public LocaleSync(Context context, PluginHandler pluginHandler) {
    this.context = context;
    this.engine = pluginHandler;
    pluginHandler.second =
        new MessageParams(
            10,
            this);
  }

  public static Locale parseLocale(String str) {
    Locale.Builder builder = new Locale.Builder();
    String[] parts = str.replace('_', '-').split("-");
    builder.setLanguage(parts[0]);
    int regionIndex = 1;
    // A four-letter second part is a script subtag
    if (parts.length > 1 && parts[1].length() == 4) {
      builder.setScript(parts[1]);
      regionIndex = 2;
    }
    if (parts.length > regionIndex
        && parts[regionIndex].length() >= 2
        && parts[regionIndex].length() <= 3) {
      builder.setRegion(parts[regionIndex]);
    }
    return builder.build();
  }

  public final void sendLocales(Configuration configuration) {
    ArrayList localeItems = new ArrayList();
    LocaleList locales = configuration.getLocales();
    int size = locales.size();
    for (int i = 0; i < size; i++) {
      localeItems.add(locales.get(i));
    }
    ArrayList localeParts = new ArrayList();
    Iterator it = localeItems.iterator();
    while (it.hasNext()) {
      Locale locale = (Locale) it.next();
      locale.getLanguage();
      locale.getCountry();
      locale.getVariant();
      localeParts.add(locale.getLanguage());
      localeParts.add(locale.getCountry());
      localeParts.add(locale.getScript());
      localeParts.add(locale.getVariant());
    }
    ((MethodInvoker) this.engine.first).invoke("setLocale", localeParts, null);
  }
}
