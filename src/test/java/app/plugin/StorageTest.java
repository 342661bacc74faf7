package app.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcore.AppInstance;
import dbhelper.OpenHelper;
import installation.EntryBuilder;
import installation.InstallationEntry;
import installation.RegistrationStatus;
import room.JournalMode;
import room.OpenDelegate;
import sqlite.Connection;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static long pragma(Connection connection, String name) {
        try (Cursor cursor = connection.database.rawQuery("PRAGMA " + name, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /**
     * Locks the path through a fresh PluginHandler and closes the FileChannel that lockFile left
     * in second, releasing the lock again; it is called after opens to show the .lck file is not
     * still held.
     */
    private void assertUnlocked(String path) throws Exception {
        PluginHandler lock = new PluginHandler(path);
        lock.lockFile();
        ((java.nio.channels.FileChannel) lock.second).close();
    }

    @Test
    public void roomOpensWithTheProcessLock() throws Exception {
        List<Object> opened = new ArrayList<>();
        PluginHandler[] driver = new PluginHandler[1];
        // The configure callback records synchronous for every connection and, on its first call
        // only, opens the same database again from inside initialization; that nested open causes
        // the recursive-initialization failure.
        OpenDelegate delegate = new OpenDelegate(new OpenDelegate.Config(context, JournalMode.WRITE_AHEAD_LOGGING), connection -> {
            opened.add(pragma(connection, "synchronous"));
            if (opened.size() == 1) {
                driver[0].open("app.db");
            }
        });
        // The inner PluginHandler(OpenHelper) supplies a ConnectionDriver through first, which the
        // outer handler pairs with the delegate.
        driver[0] = new PluginHandler(delegate, (sqlite.ConnectionDriver) new PluginHandler(new OpenHelper()).first);
        String path = context.getDatabasePath("app.db").getAbsolutePath();
        try {
            // Fails because the callback reopens "app.db" while initialization is still running;
            // only the message prefix is checked.
            driver[0].open("app.db");
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Recursive database initialization detected"));
        }
        // After the failure neither flag stays set, so the next open runs initialization from the
        // start.
        assertFalse(delegate.initializing || delegate.configured);
        assertUnlocked(path + ".lck");

        // The retry succeeds: opened already holds one entry from the failed attempt, so this call
        // makes it two and skips the nested open; the second connection adds a third, giving [1,
        // 1, 1].
        Connection first = driver[0].open("app.db");
        assertTrue(delegate.configured);
        assertEquals(1L, pragma(first, "synchronous"));
        Connection second = driver[0].open("app.db");
        assertEquals(Arrays.asList(1L, 1L, 1L), opened);
        // The database file is created at getDatabasePath, and the lock file beside it with a
        // ".lck" suffix is free again afterwards.
        assertTrue(new File(path).exists());
        assertUnlocked(path + ".lck");
        first.close();
        second.close();

        OpenDelegate truncating = new OpenDelegate(new OpenDelegate.Config(context, JournalMode.TRUNCATE), connection -> { });
        // Marking the delegate configured up front lets the in-memory open use TRUNCATE mode,
        // which yields synchronous 2 instead of 1.
        truncating.configured = true;
        Connection memory = new PluginHandler(truncating, new OpenHelper()).open(":memory:");
        assertEquals(2L, pragma(memory, "synchronous"));
        memory.close();
    }

    @Test
    public void installationPersists() throws Exception {
        // With no file yet, readInstallation returns ATTEMPT_MIGRATION with a null fid and zero
        // expiry and creation times instead of failing.
        PluginHandler persistence = new PluginHandler(new AppInstance(context, "[DEFAULT]"));
        InstallationEntry missing = persistence.readInstallation();
        assertEquals(Arrays.asList(RegistrationStatus.ATTEMPT_MIGRATION, null, 0L, 0L),
                Arrays.asList(missing.status, missing.fid, missing.expiresInSecs, missing.tokenCreationEpochInSecs));

        EntryBuilder builder = new EntryBuilder();
        builder.fid = "fid-1";
        builder.authToken = "token";
        builder.expiresInSecs = 3600L;
        builder.tokenCreationEpochInSecs = 1700000000L;
        builder.setFlags = 3;
        builder.setStatus(RegistrationStatus.REGISTERED);
        persistence.saveInstallation(builder.build());
        // Reading through a second PluginHandler for the same app name shows the values come from
        // the file; refreshToken was never set and reads back null.
        InstallationEntry saved = new PluginHandler(new AppInstance(context, "[DEFAULT]")).readInstallation();
        assertEquals(Arrays.asList(RegistrationStatus.REGISTERED, "fid-1", "token", null, 3600L, 1700000000L),
                Arrays.asList(saved.status, saved.fid, saved.authToken, saved.refreshToken, saved.expiresInSecs, saved.tokenCreationEpochInSecs));
        File file = persistence.getInstallationFile();
        // The file name is derived from the app name, and it is the only file left in the files
        // directory.
        assertEquals("PersistedInstallation.W0RFRkFVTFRd.json", file.getName());
        assertArrayEquals(new String[]{file.getName()}, context.getFilesDir().list());

        // Overwriting the file with invalid JSON makes readInstallation fall back to
        // ATTEMPT_MIGRATION rather than throw.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("{broken".getBytes());
        }
        assertEquals(RegistrationStatus.ATTEMPT_MIGRATION, persistence.readInstallation().status);
    }

    /** A documents provider: "dir" is a directory with children a and b; "broken" fails its queries. */
    public static final class Documents extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] arguments, String order) {
            String document = uri.getLastPathSegment();
            // Checking the whole path makes both the document query and the children query under
            // the "broken" tree throw.
            if (uri.getPath().contains("broken")) {
                throw new IllegalStateException("unavailable");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Child-document URIs built by DocumentsContract end in "children"; each row holds one
            // value, so MatrixCursor accepts it only when the query projects exactly one column.
            if ("children".equals(document)) {
                cursor.addRow(new Object[]{"a"});
                cursor.addRow(new Object[]{"b"});
            } else {
                // The single value is a MIME type: the directory type for "dir", "text/plain" for
                // any other document.
                cursor.addRow(new Object[]{"dir".equals(document) ? DocumentsContract.Document.MIME_TYPE_DIR : "text/plain"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] arguments) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] arguments) {
            return 0;
        }
    }

    @Test
    public void documentTreeListsChildren() {
        // Registers the provider under authority "docs", which the tree and document URIs below
        // name.
        Robolectric.setupContentProvider(Documents.class, "docs");
        Uri tree = DocumentsContract.buildTreeDocumentUri("docs", "dir");
        PluginHandler node = new PluginHandler(null, context, DocumentsContract.buildDocumentUriUsingTree(tree, "dir"));
        assertTrue(node.isTreeUri());
        assertTrue(node.isDirectory());
        PluginHandler[] children = node.listChildren();
        assertEquals(2, children.length);
        // Child URIs are rebuilt from the tree URI and each child id, in the provider's row order,
        // so index 1 is "b".
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "b"), children[1].getUri());
        assertFalse(children[0].isDirectory());
        // A document URI built without a tree is not a tree URI even for the same document.
        assertFalse(new PluginHandler(null, context, DocumentsContract.buildDocumentUri("docs", "dir")).isTreeUri());

        Uri brokenTree = DocumentsContract.buildTreeDocumentUri("docs", "broken");
        PluginHandler broken = new PluginHandler(null, context, DocumentsContract.buildDocumentUriUsingTree(brokenTree, "broken"));
        // Query failures are absorbed: listing returns an empty array and the node reports it is
        // not a directory.
        assertEquals(0, broken.listChildren().length);
        assertFalse(broken.isDirectory());
    }
}
