package nfc;

import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's shadows of the tag technologies, which only flag connect() and give set
 * answers, so that the real android.nfc code talks to the tag's service (StandInTag).
 * robolectric.properties names both.
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class TagTechnologyCallThrough {
    @Implements(IsoDep.class)
    public static class IsoDepCallThrough {
    }
}
