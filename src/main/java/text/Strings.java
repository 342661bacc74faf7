package text;

/**
 * The string helpers under their other name.
 */
public abstract class Strings extends StringFunctions {
}
