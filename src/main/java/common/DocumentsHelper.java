/*
 * Reads a document's column through the content resolver and tells whether a URI is a
 * documents-provider tree URI.
 */
package common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

public final class DocumentsHelper {
    private DocumentsHelper() {
    }

    /** The column of the document, or null when it is missing or the query fails. */
    public static String queryString(Context context, Uri uri, String column) {
        // The cursor is closed automatically; only the first row is read, and an empty result or a
        // SQL NULL gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (Exception error) {
            // Failures are logged and turned into null rather than rethrown.
            Log.w("DocumentFile", "Failed query: " + error);
            return null;
        }
    }

    public static boolean isTreeUri(Context context, Uri uri) {
        return DocumentsContract.isTreeUri(uri);
    }
}
