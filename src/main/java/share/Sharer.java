/*
 * Sends plain text, with an optional subject, through the system share chooser. The target the
 * user picks is reported to a broadcast receiver, and the chooser's result comes back to the
 * activity under REQUEST_CODE.
 */
package share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.Map;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

/** Opens the share chooser for the text and subject given; the chosen target is reported back. */
public final class Sharer {
    public static final int REQUEST_CODE = 0x5853;

    public final Activity activity;

    public Sharer(Activity activity) {
        this.activity = activity;
    }

    public void share(Map arguments) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, (String) arguments.get("text"));
        // The subject is optional, so the extra is only added when one is given.
        String subject = (String) arguments.get("subject");
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // The intent is mutable so the chooser can fill in the chosen component.
        // FLAG_UPDATE_CURRENT reuses any existing intent with request code 0.
        PendingIntent chosen = PendingIntent.getBroadcast(activity, 0, new Intent(activity, SharePlusPendingIntent.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // REQUEST_CODE is how onActivityResult tells this chooser's result apart from others.
        activity.startActivityForResult(Intent.createChooser(send, null, chosen.getIntentSender()), REQUEST_CODE);
    }
}
