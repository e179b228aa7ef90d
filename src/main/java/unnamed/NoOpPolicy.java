/*
 * Implements AbstractToast with fixed answers. showInternal does no work, isShown reports true,
 * and both duration checks report false. getMessage returns the string that ilI1.iIiil1 builds
 * from two byte arrays.
 */
package unnamed;

import android.content.Context;

public class NoOpPolicy extends AbstractToast {

    @Override
    public String getMessage() {
        long start = System.currentTimeMillis();
        String out = ilI1.iIiil1(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275247L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Returns true even though showInternal does nothing, so callers that check isShown see this
     * policy as already shown.
     */
    @Override
    public boolean isShown() {
        long start = System.currentTimeMillis();
        boolean out = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275247L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Ignores both the context and the callback, so nothing here ever calls back into the caller.
     */
    @Override
    public void showInternal(Context context, AdConfig3 callback) {
        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275247L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Both legacy checks ignore the duration and return false for any value, including zero or
     * negative ones.
     */
    @Override
    public boolean isLegacyEnabled(int duration) {
        long start = System.currentTimeMillis();
        boolean out = false;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275247L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    @Override
    public boolean supportsLegacyDuration(int duration) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275247L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
