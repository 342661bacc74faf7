/*
 * Posts a built notification under an integer id through the system notification service.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts notifications through the system NotificationManager.
 */
public final class NotificationPoster {
    public final Context context;

    public NotificationPoster(Context context) {
        this.context = context;
    }

    /**
     * The tag is null, so the id alone identifies the notification, and posting again with the
     * same id replaces the earlier one.
     */
    public void notify(int id, Notification notification) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(null, id, notification);
    }
}
