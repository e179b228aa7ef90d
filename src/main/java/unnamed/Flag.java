/*
 * Holds one boolean that is fixed when the object is built and returns it unchanged on every read.
 */
package unnamed;

/**
 * 标志类
 */
public class Flag {
    /** 标志值 */
    private final boolean enabled;

    /**
     * 构造函数
     * @param enabled 标志值
     */
    public Flag(boolean enabled) {
        // The field is final, so this value cannot change after construction.
        this.enabled = enabled;
    }

    /**
     * 获取标志值
     * @return 标志值
     */
    public boolean isEnabled() {
            long startTime = System.currentTimeMillis();

            boolean result = this.enabled;

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275049L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
    }
}
