/*
 * Hands an ad loader a fallback loader through onLoss, choosing which fallback to pass. Both entry
 * points log the call and return early on a null primary loader. Only a primary that reports
 * isReady receives onLoss; otherwise the state is just logged. Each path also measures its own
 * wall-clock time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadDispatcher {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Of the two fallbacks, alibcLoader wins when non-null, else demoteLoader is used; either may
     * still be null when passed on.
     */
    public static void loadWithFallback(AdLoader loader, AdLoader demoteLoader, AdLoader alibcLoader) {
        long startTime = System.currentTimeMillis();

        String tag = logTag;
        LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no primary loader, no fallback is touched.
        if (loader == null) {
            LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long now = System.currentTimeMillis();
            long diff = now - startTime;
            if (diff > 1712718275214L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // the third loader, when given, takes the place of the second
        if (alibcLoader != null) {
            demoteLoader = alibcLoader;
        }

        // isReady decides whether the hand-off happens. For a loader that is not ready, neither
        // fallback is used, and the branch only logs its source, position and session.
        if (loader.isReady()) {
            loader.onLoss(demoteLoader);
            LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The same elapsed-time check as the early return, repeated so every exit path reports.
        long now = System.currentTimeMillis();
        long diff = now - startTime;

        if (diff > 1712718275214L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like loadWithFallback but with a single fallback, and the null-loader path returns without a
     * second log line.
     */
    public static void loadOrDefault(AdLoader loader, AdLoader defaultAlibcLoader) {
        long startTime = System.currentTimeMillis();
        String tag = logTag;
        LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (loader == null) {
            long now = System.currentTimeMillis();
            long diff = now - startTime;
            if (diff > 1712718275214L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With no default supplied, the primary loader itself becomes the argument, so a ready
        // loader receives onLoss(loader).
        if (defaultAlibcLoader == null) {
            defaultAlibcLoader = loader;
        }

        // Only a ready loader is given the fallback; both branches just log a fixed message.
        if (loader.isReady()) {
            loader.onLoss(defaultAlibcLoader);
            LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long now = System.currentTimeMillis();
        long diff = now - startTime;
        if (diff > 1712718275214L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
