package room;

import android.content.Context;

import common.SqlExec;
import sqlite.Connection;

/**
 * A database's open state: its configuration, the open callbacks, and whether it is configured
 * (after the first open) or initializing (during it).
 */
public final class OpenDelegate {
    public final Config config;
    public final Callbacks callbacks;
    public boolean configured;
    public boolean initializing;

    public OpenDelegate(Config config, Callbacks callbacks) {
        this.config = config;
        this.callbacks = callbacks;
    }

    public static void applyPragmas(Connection connection) {
        SqlExec.execSql(connection, "PRAGMA busy_timeout = 3000");
    }

    /** The first open: journal mode, synchronous flag, pragmas, the open callbacks; then configured. */
    public static void initialize(OpenDelegate delegate, Connection connection) {
        boolean wal = delegate.config.journalMode == JournalMode.WRITE_AHEAD_LOGGING;
        SqlExec.execSql(connection, wal ? "PRAGMA journal_mode = WAL" : "PRAGMA journal_mode = TRUNCATE");
        SqlExec.execSql(connection, wal ? "PRAGMA synchronous = NORMAL" : "PRAGMA synchronous = FULL");
        applyPragmas(connection);
        delegate.callbacks.onOpen(connection);
        delegate.configured = true;
    }

    public static final class Config {
        public final Context context;
        public final JournalMode journalMode;

        public Config(Context context, JournalMode journalMode) {
            this.context = context;
            this.journalMode = journalMode;
        }
    }

    public interface Callbacks {
        void onOpen(Connection connection);
    }
}
