package sharing;

import java.util.concurrent.atomic.AtomicBoolean;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import share.CallResult;
import share.Sharer;

/**
 * The pending share call. calledBack is true while no result is pending; the chooser's activity
 * result answers the pending call with the chosen target.
 */
public final class ShareState {
    public final AtomicBoolean calledBack = new AtomicBoolean(true);
    public CallResult callback;

    /** Answers the pending call when the share chooser (Sharer.REQUEST_CODE) finishes. */
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (requestCode != Sharer.REQUEST_CODE) {
            return false;
        }
        if (calledBack.compareAndSet(false, true) && callback != null) {
            callback.success(SharePlusPendingIntent.result);
            callback = null;
        }
        return true;
    }
}
