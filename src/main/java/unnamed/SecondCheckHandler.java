/*
 * A chain handler whose canHandle ignores its arguments and returns false for every context and
 * package name after a timing check.
 */
package unnamed;

import android.content.Context;

public class SecondCheckHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String pkgName) {
        long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712718275284L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
        return false;
    }
}
