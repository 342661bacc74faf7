package dbhelper;

/** Marks a factory of database open helpers. */
public interface HelperFactory {
}
