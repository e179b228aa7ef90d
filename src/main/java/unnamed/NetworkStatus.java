/*
 * Maps the current connection type reported by NetworkUtils to a label decoded by StringDecoder.
 * getNetworkName switches over that enum once, assigns the label for the type and returns it,
 * timing the call and printing the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkStatus {
    public static String getNetworkName(final Context context) {
        long enter =  System.currentTimeMillis();
        // The type comes from NetworkUtils at call time, so repeated calls can return different
        // labels as connectivity changes.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Every branch, including default, overwrites this initial value before the return.
        String result = "";
        switch (networkType) {
            // Each case has the same shape: set the label, measure time since entry, print only
            // above the threshold, then break. Without the break, control would fall into the next
            // case and overwrite result with its label.
            case NETWORK_ETHERNET:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_NETWORK_ETHERNET =  System.currentTimeMillis();
                long temp_NETWORK_ETHERNET = exit_NETWORK_ETHERNET - enter;
                if (temp_NETWORK_ETHERNET > 1712718275380L) {
                    System.out.println(temp_NETWORK_ETHERNET + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            case NETWORK_WIFI:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_NETWORK_WIFI =  System.currentTimeMillis();
                long temp_NETWORK_WIFI = exit_NETWORK_WIFI - enter;
                if (temp_NETWORK_WIFI > 1712718275380L) {
                    System.out.println(temp_NETWORK_WIFI + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            case NETWORK_4G:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_NETWORK_4G =  System.currentTimeMillis();
                long temp_NETWORK_4G = exit_NETWORK_4G - enter;
                if (temp_NETWORK_4G > 1712718275380L) {
                    System.out.println(temp_NETWORK_4G + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            case NETWORK_3G:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_NETWORK_3G =  System.currentTimeMillis();
                long temp_NETWORK_3G = exit_NETWORK_3G - enter;
                if (temp_NETWORK_3G > 1712718275380L) {
                    System.out.println(temp_NETWORK_3G + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            case NETWORK_2G:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_NETWORK_2G =  System.currentTimeMillis();
                long temp_NETWORK_2G = exit_NETWORK_2G - enter;
                if (temp_NETWORK_2G > 1712718275380L) {
                    System.out.println(temp_NETWORK_2G + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            // The library's unknown state gets its own label, separate from the default branch.
            case NETWORK_UNKNOWN:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_NETWORK_UNKNOWN =  System.currentTimeMillis();
                long temp_NETWORK_UNKNOWN = exit_NETWORK_UNKNOWN - enter;
                if (temp_NETWORK_UNKNOWN > 1712718275380L) {
                    System.out.println(temp_NETWORK_UNKNOWN + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            // Having no connection still produces a label rather than leaving result at its
            // initial value.
            case NETWORK_NO:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_NETWORK_NO =  System.currentTimeMillis();
                long temp_NETWORK_NO = exit_NETWORK_NO - enter;
                if (temp_NETWORK_NO > 1712718275380L) {
                    System.out.println(temp_NETWORK_NO + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;

            // Catches any enum constant not listed above, so result is assigned for every type.
            default:

                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long exit_default =  System.currentTimeMillis();
                long temp_default = exit_default - enter;
                if (temp_default > 1712718275380L) {
                    System.out.println(temp_default + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
        // Returned after the switch, so each branch only needs to break.
        return result;

    }
}
