package app;

/**
 * The companion object of CoreTimeMessagingService. It holds nothing that the code reads.
 */
public final class MessagingServiceCompanion {
}
