/*
 * Static helpers for network checks. hasNetworkInterface walks the device's network interfaces and
 * returns true on the first one whose name equals either of two decrypted names.
 * isNetworkAvailable asks the ConnectivityManager for the active network and reports whether it is
 * available. Both return false instead of throwing when something is missing or fails.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils2 {

    /**
     * 判断是否存在指定名称的网络接口
     *
     * @return 存在返回 true
     */
    public static boolean hasNetworkInterface() {
        long t = System.currentTimeMillis();
        try {
            // If getNetworkInterfaces throws, or returns null so that Collections.list fails,
            // control goes to the catch below and the result is false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface mNetworkInterface : interfaces) {
                // The name match is exact and case-sensitive, and the first hit returns true
                // without checking the remaining interfaces.
                if (mNetworkInterface.getName().equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{})) || mNetworkInterface.getName().equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    t = System.currentTimeMillis() - t;
                    if (t > 1712718274780L) {
                        System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            // Errors are printed and swallowed, so a failure looks the same as finding no matching
            // interface.
            e.printStackTrace();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1712718274780L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        long t = System.currentTimeMillis();
        final boolean localOUTPUT;

        // A null context, a missing service and no active network each return false.
        if (context == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1712718274780L) {
                System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The service name is decrypted at run time; the cast below assumes it names the
        // connectivity service and throws ClassCastException if the returned service is some other
        // type.
        final String serviceName = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(serviceName);
        if (connectivity == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1712718274780L) {
                System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // getActiveNetworkInfo returns null when no network is active.
        final NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
            t = System.currentTimeMillis() - t;
            if (t > 1712718274780L) {
                System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // isAvailable tells whether connectivity is possible, which is not the same as being
        // connected.
        localOUTPUT = info.isAvailable();

        t = System.currentTimeMillis() - t;
        if (t > 1712718274780L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return localOUTPUT;
    }


}
