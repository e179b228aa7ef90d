/*
 * Wraps an AdLoader so loaders can be ordered by eCPM, highest first, with a total order among
 * distinct loaders. compareTo casts its argument and delegates to comparePrice, and toString lists
 * the loader's position id, ad id, name, source message and eCPM.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PricedAdLoader implements Comparable {
    public final AdLoader loader;

    public PricedAdLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object obj) {
        long startTime = System.currentTimeMillis();
        // The raw Comparable type accepts any object, and anything other than a PricedAdLoader
        // throws ClassCastException here.
        int result = this.comparePrice((PricedAdLoader) obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // higher price sorts first; only the same loader compares as equal
    public int comparePrice(PricedAdLoader other) {
        long startTime = System.currentTimeMillis();
        if(this.loader == other.loader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275235L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Prices are read again on every comparison rather than captured when the wrapper is
        // built.
        double price = this.loader.getEcpm();
        double otherPrice = other.loader.getEcpm();
        // For eCPM 2.5 against 1.0 this returns -1, putting the 2.5 loader ahead in an ascending
        // sort.
        if(price > otherPrice) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275235L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        if(price < otherPrice) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275235L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Equal prices are split by identity hash so that distinct loaders do not compare as 0 and
        // get merged, for example in a TreeSet. Two identity hashes can still be equal, and then
        // this returns 0 for different loaders.
        return Integer.compare(System.identityHashCode(this.loader), System.identityHashCode(other.loader));
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loader.getEcpm() + "}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275235L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}
