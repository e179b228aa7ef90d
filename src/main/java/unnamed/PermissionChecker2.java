/*
 * Answers a permission question for a URL by passing it to a handler chain built once in the
 * static block: WebLinkLauncher, then ResponseChecker, SecondCheckHandler and AppRouteHandler.
 */
package unnamed;

import android.content.Context;

public class PermissionChecker2 {

    private static AbstractChainHandler chain;

    static {

        chain = new WebLinkLauncher();

        AbstractChainHandler h1 = new ResponseChecker();
        chain.setNextHandler(h1);

        AbstractChainHandler h2 = new SecondCheckHandler();
        h1.setNextHandler(h2);

        AbstractChainHandler h3 = new AppRouteHandler();
        h2.setNextHandler(h3);

    }

    /**
     * Starts at the head handler and returns exactly what its handle call reports.
     */
    public static boolean isPermitted(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean result = chain.handle(context, url);
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275282L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
