package unnamed;

/**
 * 浮点与整型的尺寸换算工具，委托 DensityUtils 完成换算。
 */
public class FloatIntConverter {

    /**
     * 将像素值换算为 dp。
     *
     * @param px px 像素值
     * @return 换算后的 dp 值
     */
    public static int toIntRounded(float px) {
        long t = System.currentTimeMillis();
        int px1 = DensityUtils.pxToDp(px);
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275299L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return px1;
    }

    /**
     * 将 dp 换算为像素值。
     *
     * @param dp dp 尺寸值
     * @return 换算后的像素值
     */
    public static int toIntTruncated(float dp) {
        long t = System.currentTimeMillis();
        int px = DensityUtils.dpToPx(dp);
        long x = System.currentTimeMillis() - t;
        if (x > 1712718275299L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }
}
