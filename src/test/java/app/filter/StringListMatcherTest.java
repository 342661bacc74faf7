/*
 * Checks that a matcher over a default MatchSource rejects both an array holding an empty string
 * and an empty array.
 */
package app.filter;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import sources.MatchSource;

public class StringListMatcherTest {
    @Test
    public void emptyStringFilterMatchesNoValue() {
        StringListMatcher matcher = new StringListMatcher(new MatchSource());
        assertFalse(matcher.test(new StringArrayHolder(new String[]{"", "a"})));
        assertFalse(matcher.test(new StringArrayHolder(new String[0])));
    }
}
