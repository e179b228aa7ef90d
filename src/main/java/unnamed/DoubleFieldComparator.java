/*
 * Orders ad loader entries by their ecpm field, leaving the numeric comparison to compare2
 * inherited from DoubleComparator. The raw Comparator entry point casts both arguments, so a list
 * of AdLoaderInfo can be sorted with it, for example through Collections.sort.
 */
package unnamed;

import java.util.Comparator;

public class DoubleFieldComparator extends DoubleComparator implements Comparator {
    public int compareItems(AdLoaderInfo lhs, AdLoaderInfo rhs) {
        long startTime = System.currentTimeMillis();
        // Both fields are read before the identity check, so a null argument throws
        // NullPointerException even when both arguments are null.
        double lhsEcpm = lhs.ecpm;
        double rhsEcpm = rhs.ecpm;
        // The same instance compares equal without consulting compare2.
        if (lhs == rhs) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275047L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        } else {
            // Whether the order is ascending or descending is decided by compare2 alone.
            int result = compare2(lhsEcpm, rhsEcpm);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275047L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        // The casts throw ClassCastException if anything other than AdLoaderInfo is compared.
        int result = compareItems((AdLoaderInfo) o1, (AdLoaderInfo) o2);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275047L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
