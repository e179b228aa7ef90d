/*
 * Finds the running app's own installed APK and reads a channel value or a key-value metadata map
 * from it. getApkPath takes the path from the context's ApplicationInfo.sourceDir, and readApkInfo
 * and readMetaMap pass that file to ApkParser. getChannel, getChannelOrDefault and getMetaValue
 * build on those two readers. Nothing is cached, so every public call looks up the path again and
 * parses the file again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

final public class ApkInfoUtils {

    /**
     * Private, so the class is reached only through its static methods.
     */
    private ApkInfoUtils() {
    }

    /**
     * Delegates with a null default, so null comes back both when the APK cannot be read and when
     * the parsed info has no channel.
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String channel = getChannelOrDefault(context, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718276620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * The default is used only when readApkInfo yields null. Once an ApkInfo is parsed, its
     * getChannel value is returned as is, even if that is null.
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultValue) {
        long startTime = System.currentTimeMillis();
        ApkInfo apkInfo = readApkInfo(context);
        if (apkInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718276620L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
        String channel = apkInfo.getChannel();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718276620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * A null or empty path returns null before any file is opened. Otherwise the result of
     * ApkParser.parseApkInfo is returned unchanged.
     */
    @Nullable
    public static ApkInfo readApkInfo(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718276620L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ApkInfo apkInfo = ApkParser.parseApkInfo(new File(apkPath));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718276620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apkInfo;
    }

    /**
     * Any Throwable from getApplicationInfo or the field read is caught and leaves the result
     * null. Callers therefore only check for a null or empty path, which they do with
     * TextUtils.isEmpty.
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String sourceDir = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718276620L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            sourceDir = applicationInfo.sourceDir;
        } catch (Throwable e) {
            // no readable application info; path stays null
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718276620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceDir;
    }

    /**
     * A null result means either that the map could not be read or that the key is absent; the two
     * cases are not told apart.
     */
    @Nullable
    public static String getMetaValue(@NonNull Context context, @NonNull String key) {
        long startTime = System.currentTimeMillis();
        Map<String, String> map = readMetaMap(context);
        if (map == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718276620L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String value = map.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718276620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Follows the same path lookup as readApkInfo but asks ApkParser for the metadata map. A
     * caller wanting both the channel and the metadata pays for two lookups and two parses.
     */
    @Nullable
    public static Map<String, String> readMetaMap(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718276620L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Map<String, String> map = ApkParser.parseMetaMap(new File(apkPath));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718276620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }
}
