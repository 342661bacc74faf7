package dbhelper;

import android.database.sqlite.SQLiteDatabase;

import sqlite.Connection;
import sqlite.ConnectionDriver;

/** Opens databases through Android's SQLite, creating the file when missing. */
public final class OpenHelper implements ConnectionDriver {
    @Override
    public Connection open(String path) {
        return new Connection(":memory:".equals(path) ? SQLiteDatabase.create(null) : SQLiteDatabase.openOrCreateDatabase(path, null));
    }
}
