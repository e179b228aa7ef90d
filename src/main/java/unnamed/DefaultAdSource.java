/*
 * A do-nothing ad source built on AbstractToast. It marks itself shown as soon as it is
 * constructed and returns a fixed message. It reports that it does not support any legacy duration
 * but that legacy mode is enabled, and showing it has no effect.
 */
package unnamed;

import android.content.Context;

public class DefaultAdSource extends AbstractToast {
    /**
     * Calling markShown here means every instance is already in the shown state before any caller
     * can check it.
     */
    public DefaultAdSource() {
        this.markShown();
    }

    @Override
    public String getMessage() {
        long startTime = System.currentTimeMillis();
        String result = ilI1.iIiil1(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275247L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean supportsLegacyDuration(int duration) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275247L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isLegacyEnabled(int duration) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275247L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showInternal(Context context, AdConfig3 config) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275247L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}
