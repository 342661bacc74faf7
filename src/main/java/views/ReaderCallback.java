package views;

import android.content.Context;
import android.view.View;

/**
 * A view whose autofill importance PlatformHelpers sets.
 */
public class ReaderCallback extends View {
    public ReaderCallback(Context context) {
        super(context);
    }
}
