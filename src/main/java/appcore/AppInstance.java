package appcore;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** An app instance: its context and the key that keeps its persisted files apart. */
public class AppInstance {
    public final Context context;
    public final String name;

    public AppInstance(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    // An instance here is never deleted, so it is always active.
    public void ensureActive() {
    }

    public String persistenceKey() {
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
