package app.util;

/**
 * Key material held by KeyWrapper and SettingsSnapshot; they compare it with its own equals.
 */
public final class KeyData {
}
