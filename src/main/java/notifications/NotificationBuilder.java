/*
 * Collects notification fields, then build copies them into a platform Notification.Builder for
 * the channel. The icon, flags and defaults live on the held notification object. build reads its
 * icon and adds its flags and defaults onto the result.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Builds a notification on a channel. notification holds the icon, defaults and flags that the
 * callers set directly.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public long timeoutMs;
    public String category;
    public BigTextLayout style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // Texts are cut to 5120 characters.
    public static CharSequence limitLength(CharSequence text) {
        // Example: a 6000-character text becomes its first 5120 characters; null and shorter text
        // pass through unchanged.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void setStyle(BigTextLayout style) {
        this.style = style;
    }

    public void setFlag(int mask, boolean value) {
        // Sets or clears only the mask's bits. For example, flags 0b0101 with mask 0b0010 and true
        // give 0b0111, and mask 0b0001 with false gives 0b0100.
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setCategory(category)
                .setTimeoutAfter(timeoutMs);
        // Only a set style adds the big-text style; otherwise no style is applied.
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification built = builder.build();
        // Flags and defaults are OR-ed in, so any bits the platform builder already set stay set
        // alongside the caller's.
        built.flags |= notification.flags;
        built.defaults |= notification.defaults;
        return built;
    }
}
