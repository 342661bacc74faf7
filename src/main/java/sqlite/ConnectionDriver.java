package sqlite;

/** Opens a database by path, or ":memory:" for one in memory. */
public interface ConnectionDriver {
    Connection open(String path);
}
