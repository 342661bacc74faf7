/*
 * Keeps the Android context and the creation-context source it was built with; both fields are
 * final and set only in the constructor.
 */
package backend;

import android.content.Context;

import creation.CreationContextSource;

/** The registry of transport backends for a context. */
public final class BackendRegistry {
    public final Context context;
    public final CreationContextSource creationContext;

    public BackendRegistry(Context context, CreationContextSource creationContext) {
        this.context = context;
        this.creationContext = creationContext;
    }
}
