/*
 * Reports the device IPv4 address as text for the active connection. getIpAddress2 checks the
 * active network: for mobile data it scans the network interfaces, and for Wi-Fi it turns
 * WifiManager's integer address into text with intToIp. Null is returned when there is no
 * connection, for any other network type, or when no address is found.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils3 {
    /**
     * Emits the low byte first, matching the little-endian integer WifiManager returns; i =
     * 0x0101A8C0 gives 192, 168, 1, 1 in that order, joined by the decoded separator. The & 255
     * masks drop sign bits that >> copies in from a negative int.
     */
    public static String intToIp(int i) {
        return (i & 255) + StringDecoder.decode(new byte[]{},
                new byte[]{}) + ((i >> 8) & 255) + StringDecoder.decode(new byte[]{},
                new byte[]{}) + ((i >> 16) & 255) + StringDecoder.decode(new byte[]{},
                new byte[]{}) + ((i >> 24) & 255);
    }

    public static String getMobileIpAddress() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppUtils3.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}))).getActiveNetworkInfo();
        // Type 0 is ConnectivityManager.TYPE_MOBILE, so this scan runs only on a connected mobile
        // network.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 0) {
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress nextElement = inetAddresses.nextElement();
                        // Returns the first non-loopback IPv4 address in enumeration order, from
                        // whichever interface lists it first; IPv6 addresses are skipped.
                        if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                            return nextElement.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                // An interface enumeration failure is printed and falls through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getIpAddress2() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppUtils3.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}))).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == 0) {
                // getMobileIpAddress checks the active network again itself before scanning.
                return getMobileIpAddress();
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI; here the address comes from the current
            // Wi-Fi connection info rather than from an interface scan.
            if (activeNetworkInfo.getType() == 1) {
                return intToIp(((WifiManager) AppUtils3.getApplication().getSystemService(StringDecoder.decode(new byte[]{},
                        new byte[]{}))).getConnectionInfo().getIpAddress());
            }
        }
        return null;
    }
}
