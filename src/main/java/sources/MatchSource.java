package sources;

/**
 * The source a StringListMatcher is made for; the matcher keeps it and reads nothing from it.
 */
public final class MatchSource {
}
