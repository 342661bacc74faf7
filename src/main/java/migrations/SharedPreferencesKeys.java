package migrations;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SharedPreferencesKeys {
    // Asks for every key of the SharedPreferences; recognised by identity, not by its (empty)
    // contents.
    public static final Set ALL_KEYS = new LinkedHashSet();

    private SharedPreferencesKeys() {
    }
}
