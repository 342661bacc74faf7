package coroutines;

/**
 * DEFAULT runs a new coroutine on its dispatcher; UNDISPATCHED runs it on the calling thread up to
 * its first suspension; LAZY leaves it for a later start.
 */
public enum StartMode {
    DEFAULT,
    LAZY,
    UNDISPATCHED
}
