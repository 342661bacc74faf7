package base;

/**
 * The one value of a block that gives nothing back.
 */
public enum Unit {
    INSTANCE
}
