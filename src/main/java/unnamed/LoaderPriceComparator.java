/*
 * Orders AdLoader instances by eCPM through compare2 inherited from DoubleComparator, exposed as a
 * raw Comparator. A null loader counts as price -1, and the same reference on both sides returns 0
 * without calling compare2. Each method times itself and prints the elapsed milliseconds with a
 * message only when they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class LoaderPriceComparator extends DoubleComparator implements Comparator {


    public int compareByPrice(AdLoader adLoader, AdLoader otherLoader) {
        long t1 = System.currentTimeMillis();
        double price1 = adLoader != null ? adLoader.getEcpm() : -1;
        double price2 = otherLoader != null ? otherLoader.getEcpm() : -1;
        if (adLoader == otherLoader) {
            long cost = System.currentTimeMillis() - t1;
            if (cost > 1712718275047L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int i = compare2(price1, price2);
        long cost = System.currentTimeMillis() - t1;
        if (cost > 1712718275047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long t1 = System.currentTimeMillis();
        // The casts throw ClassCastException when either argument is not an AdLoader.
        int i = compareByPrice((AdLoader) o1, (AdLoader) o2);
        long cost = System.currentTimeMillis() - t1;
        if (cost > 1712718275047L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
