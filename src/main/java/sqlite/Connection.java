/*
 * Wraps an open SQLite database so callers can close it.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** An open SQLite database. */
public final class Connection {
    public final SQLiteDatabase database;

    public Connection(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Closes the underlying database, so it must not be used afterwards.
     */
    public void close() {
        database.close();
    }
}
