/*
 * Keeps string key/value pairs in a Java Properties file and reads them back, but only while debug
 * mode is on and a permission check passes; otherwise writes are dropped and reads return the
 * caller's default. On Android Q and later the file is the content of a row in the shared external
 * images collection, found by query and cached in cachedUri, with loaded and written values also
 * held in valueCache. On older versions it is a plain file at propertiesFilePath, read on every
 * call. ensureEntryExists runs before each MediaStore read or write and creates a new row when
 * MMKV holds no marker or the marker's row is gone, copying the newest row's entries into it.
 * deleteStaleEntries removes every other matching row, pausing on a RecoverableSecurityException
 * and resuming from a callback.
 */
package unnamed;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.saf.SAFTransActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MediaStoreKeyValue {
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key holding the timestamp of the row created by ensureEntryExists; a non-empty value
     * there means a row was created before.
     */
    private static final String uriCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Opened once in the constructor with a fixed ID; in this class it stores only the uriCacheKey
     * marker.
     */
    private final MMKV mmkv;

    // 定义常量
    private static final Uri externalImagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Joined with a timestamp to name each new MediaStore row, and with a suffix to name the pre-Q
     * file.
     */
    private static final String fileNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + SettingsConstants.settingFilter;
    /**
     * Used as the relative directory value of new rows and as the subfolder of the pre-Q file.
     */
    private static final String relativeDirectory = StorageDirs.rootDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String propertiesFilePath = StorageDirs.appDir
            + File.separator + relativeDirectory + File.separator + fileNamePrefix
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only by findFirstUri on a successful query and reset by no method here, so once set it
     * is returned without querying again.
     */
    private Uri cachedUri;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile MediaStoreKeyValue instance;

    /**
     * Used only on the MediaStore path and guarded by the instance lock, because every method that
     * touches it is synchronized.
     */
    private final Map<String, String> valueCache = new HashMap<>();

    private MediaStoreKeyValue() {
        mmkv = MMKV.mmkvWithID(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns cachedUri if set; otherwise queries the images collection, reads column 0 of the
     * first row as its ID and appends it, so ID 42 gives the collection URI ending in /42. No
     * cursor or no rows gives null.
     */
    private Uri findFirstUri() {
        if (cachedUri != null) {
            return cachedUri;
        }
        String firstUriString = mmkv.decodeString(uriCacheKey);
        ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
        Cursor cursor = resolver.query(externalImagesUri, new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);

        Uri ret = null;
        if (cursor != null && cursor.moveToFirst()) {
            ret = ContentUris.withAppendedId(externalImagesUri, cursor.getLong(0));
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + ret;
        }
        if (cursor != null) {
            cursor.close();
        }
        // Only a hit is cached, so a miss is queried again on the next call.
        if (ret != null) {
            cachedUri = ret;
        }
        return ret;
    }

    /**
     * Same query as findFirstUri but takes the last row and caches nothing; ensureEntryExists
     * copies from it, and with no sort order the order is the provider's default.
     */
    private Uri findLastUri() {
        ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
        Cursor cursor = resolver.query(externalImagesUri, new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);

        Uri ret = null;
        if (cursor != null && cursor.moveToLast()) {
            ret = ContentUris.withAppendedId(externalImagesUri, cursor.getLong(0));

            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + ret;
        }
        if (cursor != null) {
            cursor.close();
        }
        return ret;
    }

    /**
     * Makes sure a row exists, loads its current properties, then rewrites the whole file with the
     * one key changed.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized void saveValueToMediaStore(String key, String newValue) {
        ensureEntryExists();

        Uri uri = findFirstUri();
        if (uri != null) {
            ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // If the row cannot be read, the properties start empty and the rewrite keeps only
                // the new key.
                try {
                    inputStream = resolver.openInputStream(uri);
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    inputStream = null;
                }
                // 打开输出流会清空文件, 先读出旧内容
                Properties properties = new Properties();
                if (inputStream != null) {
                    properties.load(inputStream);
                }
                try {
                    outputStream = resolver.openOutputStream(uri);
                } catch (Exception ignored) {
                }

                // The cache is updated only once a write stream exists; if it cannot be opened,
                // the value is dropped without error.
                if (outputStream != null) {
                    valueCache.put(key, newValue);
                    properties.remove(key);
                    properties.setProperty(key, newValue);
                    properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (IOException ignored) {
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Pre-Q path, repeating the debug and permission gate of putValue.
     */
    private synchronized void saveValueToFile(String key, String newValue) {
        if (!DebugConfig.isDebugMode() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        String filePath = propertiesFilePath;

        // 创建文件
        FileUtils.createOrExistsFile(filePath);

        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
            // Opened only after load has read everything, because opening a FileOutputStream
            // truncates the file.
            outputStream = new FileOutputStream(filePath);
            properties.remove(key);
            properties.setProperty(key, newValue);
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        }  finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serves from valueCache when the cached value is not null; a null entry falls through to a
     * fresh read.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private synchronized String loadValueFromMediaStore(String key, String defaultValue) {
        ensureEntryExists();
        if (valueCache.containsKey(key)) {
            String ret = valueCache.get(key);
            if (ret != null) {
                return ret;
            }
        }

        Uri uri = findFirstUri();
        String value = defaultValue;
        if (uri != null) {
            ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
            InputStream inputStream = null;
            try {
                inputStream = resolver.openInputStream(uri);

                Properties properties = new Properties();
                properties.load(inputStream);
                // A missing key yields the default, which is then cached: after getValue("a", "x")
                // on an absent key, getValue("a", "y") returns "x" without reading the file.
                value = properties.getProperty(key, value);
                valueCache.put(key, value);
                return value;
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return value;
    }

    /**
     * No cache here; every call rereads the file, and any exception, including a missing file,
     * returns the default.
     */
    private synchronized String loadValueFromFile(String key, String defaultValue) {
        String filePath = propertiesFilePath;

        Properties properties = new Properties();
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            properties.load(inputStream);
            return properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only one backend is ever written per call, chosen by SDK level: MediaStore on Q and later,
     * the file below Q.
     */
    public synchronized void putValue(String key, String value) {
        if (!DebugConfig.isDebugMode() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveValueToMediaStore(key, value);
        } else {
            saveValueToFile(key, value);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the check is
     * repeated inside it so only one instance is built.
     */
    public static MediaStoreKeyValue getInstance() {
        if (instance == null) {
            synchronized (MediaStoreKeyValue.class) {
                if (instance == null) {
                    instance = new MediaStoreKeyValue();
                }
            }
        }
        return instance;
    }


    /**
     * Scans matching rows and deletes each one whose URI is not the current one from findFirstUri.
     */
    public synchronized void deleteStaleEntries() {
        Uri currentUri = findFirstUri();

        ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
        String[] projection = {};
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] selectionArgs = {};
        String sortOrder = null;

        Cursor cursor = resolver.query(externalImagesUri, projection, selection, selectionArgs, sortOrder);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                Uri uri = ContentUris.withAppendedId(externalImagesUri, cursor.getLong(0));
                // Compared by string form so the live row is skipped.
                if (currentUri.toString().equals(uri.toString())) {
                    continue;
                }
                try {
                    String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
                    resolver.delete(uri, null, null);
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Here the user must first approve the delete: the exception goes to
                        // SAFTransActivity with a callback, and break ends the loop so only one
                        // approval is pending at a time. The cursor is still closed below.
                        if (e instanceof RecoverableSecurityException) {
                            SAFTransActivity.startIntentSenderForResult(AppUtils3.getApplication(), (RecoverableSecurityException) e,
                                    ()->{
                                        deleteUri(resolver, uri);
                                    });
                            // Deletion continues in the callback once the user allows it
                            break;
                        }
                    }
                }
            }
            cursor.close();
        }
    }

    /**
     * Deletes the approved row, then runs deleteStaleEntries again from the start to handle the
     * rows left; any failure ends that chain silently.
     */
    private void deleteUri(ContentResolver resolver, Uri uri) {
        try {
            resolver.delete(uri, null, null);
            deleteStaleEntries();
        } catch (Exception ignored) {

        }
    }

    @RequiresApi(29)
    private void handleRecoverableException(RecoverableSecurityException exception) {
    }

    /**
     * With a marker whose row is found, nothing happens. With a marker but no row, the marker is
     * cleared. In both of those latter cases and with no marker, a new row is created even if
     * older rows exist.
     */
    public void ensureEntryExists() {
        if (!TextUtils.isEmpty(mmkv.decodeString(uriCacheKey, ""))) {
            Uri uri = findFirstUri();
            if (uri != null) {
                return;
            } else {
                mmkv.encode(uriCacheKey,"");
            }
        }
        Uri lastUri = findLastUri();

        // The same timestamp names the row and becomes the marker, so each created row gets a
        // distinct name.
        String timestamp = String.valueOf(System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  fileNamePrefix + timestamp);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  fileNamePrefix + timestamp);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativeDirectory);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
        // If insert returns null, nothing is written and the marker stays unset, so the next call
        // tries again.
        Uri uri = resolver.insert(externalImagesUri, values);

        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = resolver.openOutputStream(uri);
                if (outputStream != null) {

                    // No earlier row to copy from, so an empty properties set is written.
                    if (lastUri == null) {
                        Properties properties = new Properties();
                        properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The marker is written only after store succeeds; an IOException skips
                        // it, and the next call retries.
                        mmkv.encode(uriCacheKey, timestamp);
                    } else {
                        // Carry the entries of the newest existing file over to the new one
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        InputStream inputStream = null;
                        try {
                            try {
                                // If the last row cannot be opened, the new row starts empty but
                                // the marker is still set.
                                inputStream = resolver.openInputStream(lastUri);
                            } catch (Exception e) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            Properties properties = new Properties();
                            if (inputStream != null) {
                                properties.load(inputStream);
                            }
                            String propertyNames = StringDecoder.decode(new byte[]{}, new byte[]{}) + properties.stringPropertyNames();
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // From here on findFirstUri, not this new URI, decides which row reads
                            // and writes use.
                            mmkv.encode(uriCacheKey, timestamp);
                        } catch (IOException ignored) {
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Returns the caller's default untouched when the gate fails, so outside debug mode nothing is
     * read.
     */
    public synchronized String getValue(String key, String value) {
        if (!DebugConfig.isDebugMode() || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return value;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return loadValueFromMediaStore(key, value);
        } else {
            return loadValueFromFile(key, value);
        }
    }
}
