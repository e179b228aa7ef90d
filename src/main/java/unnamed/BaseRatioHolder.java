/*
 * Abstract BannerListener base that keeps the last value given to setRatio2 in a public, mutable
 * field; that field starts at 0, not at DEFAULT_RATIO (16/9 as a float).
 */
package unnamed;

public abstract class BaseRatioHolder implements BannerListener {
    public static final float DEFAULT_RATIO = 1.7777778F;
    public float ratio;

    @Override
    public void setRatio2(float ratio) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            this.ratio = ratio;
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718275352L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
