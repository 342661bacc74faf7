package creation;

import android.content.Context;

/** What a backend is created with: the application context. */
public final class CreationContextSource {
    public final Context context;

    public CreationContextSource(Context context) {
        this.context = context;
    }
}
