package preferences;

import java.util.Collections;
import java.util.Map;

/**
 * Preference values by key. The store freezes the preferences it holds; an update edits a copy.
 */
public final class MutablePreferences {
    public final Map preferencesMap;
    public volatile boolean frozen;

    public MutablePreferences(Map preferencesMap, boolean frozen) {
        this.preferencesMap = preferencesMap;
        this.frozen = frozen;
    }

    public Map asMap() {
        return Collections.unmodifiableMap(preferencesMap);
    }

    public void checkNotFrozen() {
        if (frozen) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        }
    }

    public Object remove(PreferencesKey key) {
        checkNotFrozen();
        return preferencesMap.remove(key);
    }
}
