/*
 * Finds a numeric channel string and caches it in the static field channel. A non-empty cached
 * value is returned at once; otherwise ApkInfoUtils is tried, and after that the APK's zip entries
 * are scanned for a name starting with a prefix. The second piece of the split entry name is kept
 * only if Integer.parseInt accepts it, otherwise the result is "". channelEntry remembers the scan
 * result and is non-null after the first scan, so later calls skip reopening the APK.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader2 {
    private final static String entryPrefix = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * "" counts as not yet resolved, so every call with an empty value tries ApkInfoUtils again.
     */
    public static String channel;
    private static String channelEntry;

    /**
     * The loop overwrites channelEntry on each match, so the last matching entry wins. An
     * IOException is printed and keeps whatever matched before it.
     */
    private static synchronized void readChannelFromApk(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        ApplicationInfo appInfo = context.getApplicationInfo();
        String apkPath = appInfo.sourceDir;

        ZipFile apkZip = null;
        String prefix = StringFog.decrypt(new byte[]{}, new byte[]{});
        try {
            apkZip = new ZipFile(apkPath);
            Enumeration<?> entries = apkZip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(prefix))
                    channelEntry = entryName;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (apkZip != null) {
                    apkZip.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Guarantees a non-null value, so the split in getChannel cannot throw when no entry
            // matched or the zip failed to open.
            if (channelEntry == null)
                channelEntry = "";
            long currentTimeMillisEnd = System.currentTimeMillis();
            long allTime = currentTimeMillisEnd - currentTimeMillis;
            if (allTime > 1712718275295L) {
                System.out.println(allTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannel(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            long currentTimeMillisEnd = System.currentTimeMillis();
            long allTime = currentTimeMillisEnd - currentTimeMillis;
            if (allTime > 1712718275295L) {
                System.out.println(allTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        channel = ApkInfoUtils.getChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            long currentTimeMillisEnd = System.currentTimeMillis();
            long allTime = currentTimeMillisEnd - currentTimeMillis;
            if (allTime > 1712718275295L) {
                System.out.println(allTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return channel;
        }

        // 获取渠道的部分
        if (channelEntry == null) {
            // Runs only while channelEntry is null. Once a scan has stored a value, even "", the
            // APK is not read again.
            readChannelFromApk(context);
        }

        String[] channelRes = channelEntry.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
        channel = "";
        // When the split gives one piece, for example an empty entry name, channel stays "". When
        // it gives ["x", "123"], channel becomes "123".
        if (channelRes.length >= 2) {
            channel = channelRes[1];
        }

        try {
            // The result of the parse is discarded; only its exception matters. "" fails, "abc"
            // fails, and "99999999999" fails because it is out of int range, so each of them
            // becomes "".
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = "";
        }
        long currentTimeMillisEnd = System.currentTimeMillis();
        long allTime = currentTimeMillisEnd - currentTimeMillis;
        if (allTime > 1712718275295L) {
            System.out.println(allTime + StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return channel;
    }
}
