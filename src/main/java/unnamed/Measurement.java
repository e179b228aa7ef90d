/*
 * Holds one immutable reading of a count, a ratio and a timestamp, set once in the constructor and
 * read back through getters that each time their own access.
 */
package unnamed;

public class Measurement {
    private final int count;
    private final double ratio;
    private final long timestamp;

    /**
     * No validation is done: any count, ratio (NaN included) and timestamp are stored as given.
     */
    public Measurement(int count, double ratio, long timestamp) {
        this.count = count;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored timestamp unchanged; its unit and origin are whatever the constructor
     * received.
     */
    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long result = timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public double getRatio() {
        long start = System.currentTimeMillis();
        double result = ratio;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getCount() {
        long start = System.currentTimeMillis();
        int result = count;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
