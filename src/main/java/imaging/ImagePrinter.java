package imaging;

import android.content.Context;

/**
 * Prints images. scaleMode 1 fits the whole image on the page, 2 fills the page with it.
 */
public final class ImagePrinter {
    public final Context context;
    public int scaleMode = 2;

    public ImagePrinter(Context context) {
        this.context = context;
    }
}
