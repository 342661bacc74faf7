package notifications;

/**
 * The big-text style of a notification.
 */
public final class BigTextLayout {
    public CharSequence bigText;
}
