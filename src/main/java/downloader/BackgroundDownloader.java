package downloader;

import android.content.Context;

/**
 * The background downloader; applicationContext is set once it is attached.
 */
public final class BackgroundDownloader {
    public Context applicationContext;
}
