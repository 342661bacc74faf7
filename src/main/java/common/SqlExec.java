package common;

import android.database.Cursor;

import sqlite.Connection;

public final class SqlExec {
    private SqlExec() {
    }

    /** Runs one statement; rows it gives (as PRAGMA does) are read and dropped. */
    public static void execSql(Connection connection, String sql) {
        Cursor cursor = connection.database.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
