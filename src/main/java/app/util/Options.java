package app.util;

/**
 * The options value of SettingsSnapshot and ScheduleSettings; they compare it with its own equals.
 */
public final class Options {
}
