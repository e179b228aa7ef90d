/*
 * Reads the app's versionName from PackageManager once and derives numeric major, minor and patch
 * parts from it, caching every value in static fields. A value of -1 marks a part not yet parsed,
 * so a name with too few parts is split again on each call. getMinorAndPatch joins the major and
 * minor parts, not the patch.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {
    private static String versionName;

    private static int minor = -1;
    private static int major= -1;
    private static int patch= -1;

    private static String minorPatchCache = null;

    /**
     * 返回主版本号与次版本号拼接后的字符串，结果会被缓存
     * @param context
     * @return
     */
    public static String getMinorAndPatch(Context context){
        // Joining two ints never gives an empty string, so after the first call the cached text is
        // reused for the life of the process.
        if (minorPatchCache == null || minorPatchCache.equals("")){
            minorPatchCache = getMajor(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMinor(context);
        }
        return minorPatchCache;
    }

    public static int getPatch(Context context){
        if (patch == -1){
            String versionName = getVersionName(context);
            String[] version = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only a name with at least three parts sets patch; Integer.parseInt throws
            // NumberFormatException if that part is not a plain integer.
            if (version.length >= 3) {
                patch = Integer.parseInt(version[2]);
            }
        }

        return patch;
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            //获取包管理器
            PackageManager packageManager = context.getPackageManager();
            //获取包信息
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName == null?"":versionName;
    }

    private static int getMinor(Context context) {
        if (minor == -1){
            String versionName = getVersionName(context);
            String[] version = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (version.length >= 2) {
                minor = Integer.parseInt(version[1]);
            }
        }
        return minor;
    }

    private static int getMajor(Context context) {
        if (major == -1){
            String versionName = getVersionName(context);
            String[] version = versionName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty version name splits into one empty part, and parseInt on that part throws
            // NumberFormatException.
            if (version.length != 0) {
                major = Integer.parseInt(version[0]);
            }
        }
        return major;
    }
}
