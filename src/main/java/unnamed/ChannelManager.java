/*
 * Works out the app's channel id as a numeric string and caches it in the public static field
 * channel. getChannel first asks ChannelReader2 for it. If that is empty, it scans the installed
 * APK's zip entries for a name starting with a decoded prefix and takes the second piece of that
 * name after a split. If the result does not parse as an int, a debug-only stored value or
 * defaultChannelId is used instead. A separate int id kept in default SharedPreferences is written
 * by setChannelId and read by readStoredChannelId.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManager {

    /**
     * Fallback id, read from SettingsConstants.settingCount once when the class loads; it is also
     * the default returned for the stored preference.
     */
    private static int defaultChannelId = SettingsConstants.settingCount;

    private static final String preferenceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null means the APK has not been scanned yet; an empty string means it was scanned and
     * nothing matched.
     */
    private static String apkEntryName;

    public static String channel;

    /**
     * Walks every entry of the installed APK and keeps the last name that starts with prefix. An
     * entry whose name contains a decoded marker throws, which ends the scan and is only logged,
     * but matches found before it are kept. The finally block turns a null result into an empty
     * string, so getChannel never scans twice.
     */
    private static synchronized void scanApkForChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(path);
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                String entryName = e.nextElement().getName();
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(prefix)) {
                    apkEntryName = entryName;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        }
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ChannelReader2.getChannel(context);

        if (TextUtils.isEmpty(channel)) {
            if (apkEntryName == null)
                scanApkForChannel(context);
            // Example with separator S: an entry named aS12Sb splits into [a, 12, b], giving 12.
            // With no separator present, p has one element and channel stays empty.
            String[] p = apkEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (p.length >= 2) {
                channel = p[1];
            }
        }
        try {
            // Only checks that channel is numeric. An empty string also fails here and falls
            // through to the fallbacks.
            Integer.parseInt(channel);
        } catch (Exception e) {
            if (DebugConfig.isDebugEnabled()) {
                // In debug builds the stored override replaces channel. If the override is empty,
                // the default below still applies.
                channel = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (TextUtils.isEmpty(channel)) {
                channel = String.valueOf(defaultChannelId);
            }
        }
        return channel;
    }

    private static int readStoredChannelId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(preferenceKey, defaultChannelId);
    }

    public static void setChannelId(Context context, int id) {
        // -1 is treated as a request to store the default id.
        if (id == -1) {
            id = defaultChannelId;
        }

        persistChannelId(context, id);
    }

    private static void persistChannelId(Context context, int id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(preferenceKey, id);
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
