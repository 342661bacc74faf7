/*
 * Static string helpers for splitting, trimming, blank checks and substring search.
 */
package text;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers. split cuts at each of the given characters; with none given the text stays
 * whole.
 */
public abstract class StringFunctions {
    /**
     * Any delimiter character ends a part. For example, split("a,b;", {',', ';'}) gives ["a", "b",
     * ""]. Adjacent delimiters give empty parts, and empty text gives [""].
     */
    public static List<String> split(CharSequence text, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            for (char delimiter : delimiters) {
                if (text.charAt(i) == delimiter) {
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        // The text after the last delimiter is always added, even when it is empty.
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    /**
     * Removes only trailing copies of character. trimEnd("x//", '/') gives "x", and a string made
     * only of that character becomes "".
     */
    public static String trimEnd(String text, char character) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == character) {
            end--;
        }
        return text.substring(0, end);
    }

    // Trims whitespace as Character.isWhitespace sees it.
    public static CharSequence trim(String text) {
        int start = 0;
        int end = text.length();
        // The end loop stops at start, so all-whitespace text becomes an empty sequence.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /**
     * True for empty text and for text made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return trim(text.toString()).length() == 0;
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }
}
