/*
 * Finds or creates MediaStore rows in the external images and downloads collections through the
 * application's ContentResolver. Each lookup queries a collection, reads column 0 of the first row
 * as the row id and appends it to the collection URI. The insert methods run the same lookup first
 * and return the existing row's URI if there is one; only otherwise do they insert new
 * ContentValues. deleteDownload goes through findDownload, so it deletes only a row that lookup
 * can locate.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * MediaStore.Downloads exists only from API 29, so every method here needs that level.
 */
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreHelper {
    private static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri DOWNLOADS_URI = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

    public static Uri insertImage(String displayName, String mimeType, String path) {
        ContentResolver cr = AppUtils3.getApplication().getContentResolver();

        Uri uri = null;
        // query may return null, and moveToFirst is false when no row matched; either way uri
        // stays null and the insert below runs.
        Cursor cursor = cr.query(IMAGES_URI, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                // Column 0 of the first row is read as a long and used as the row id for
                // ContentUris.withAppendedId.
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(IMAGES_URI, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
        }
        // The cursor is closed whether or not a row was found, before either return path.
        if (cursor != null) {
            cursor.close();
        }
        // An existing row is returned as is, so a repeat call does not insert a second row.
        if (uri != null) {
            return uri;
        }

        // Four columns are set: display name, MIME type, path, and a fourth column holding a
        // decoded constant.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ContentResolver.insert can return null, which this method passes straight back to the
        // caller.
        return cr.insert(IMAGES_URI, values);
    }

    /**
     * Same lookup-then-insert flow as insertImage, on the downloads collection; the fourth column
     * holds the caller's description.
     */
    public static Uri insertDownload(String displayName, String mimeType, String path, String description) {
        ContentResolver cr = AppUtils3.getApplication().getContentResolver();

        Uri uri = null;
        Cursor cursor = cr.query(DOWNLOADS_URI, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(DOWNLOADS_URI, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }

        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), description);
        return cr.insert(DOWNLOADS_URI, values);
    }

    /**
     * Nothing is deleted when findDownload returns null; otherwise only the single row at the
     * id-appended URI is removed.
     */
    public static void deleteDownload(String displayName) {
        ContentResolver cr = AppUtils3.getApplication().getContentResolver();
        Uri downloadUri = findDownload(displayName);
        if (downloadUri != null) {
            cr.delete(downloadUri, null, null);
        }
    }

    /**
     * Returns null when the query gives no cursor or no row; no row is created.
     */
    public static Uri findImage(String displayName) {
        ContentResolver cr = AppUtils3.getApplication().getContentResolver();
        Uri uri = null;
        Cursor cursor = cr.query(IMAGES_URI, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(IMAGES_URI, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * Lookup shared with deleteDownload, so whatever this query matches is what gets deleted.
     */
    public static Uri findDownload(String displayName) {
        ContentResolver cr = AppUtils3.getApplication().getContentResolver();
        Uri uri = null;
        Cursor cursor = cr.query(DOWNLOADS_URI, new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                uri = ContentUris.withAppendedId(DOWNLOADS_URI, id);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }
}
