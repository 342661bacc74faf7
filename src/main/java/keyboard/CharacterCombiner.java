package keyboard;

import android.view.KeyCharacterMap;

/**
 * Folds a dead key (a combining accent) into the next character: the accent alone gives its own
 * character, the following key the combined one when there is one.
 */
public final class CharacterCombiner {
    private int combiningCharacter;

    public Character combine(int codePoint) {
        char character = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plainCodePoint = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            combiningCharacter = combiningCharacter != 0
                    ? KeyCharacterMap.getDeadChar(combiningCharacter, plainCodePoint) : plainCodePoint;
        } else if (combiningCharacter != 0) {
            int combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint);
            if (combined > 0) {
                character = (char) combined;
            }
            combiningCharacter = 0;
        }
        return character;
    }
}
