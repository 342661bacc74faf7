package text;

/**
 * Decimal parsing that gives null instead of throwing.
 */
public abstract class NumberParsing {
    public static Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
