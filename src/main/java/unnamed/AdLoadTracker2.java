/*
 * Shares one session id and one random loader id across ad loaders whose source message equals a
 * decoded slot id. The constructor draws the loader id once and logs it with the tag. bindLoader
 * takes the session id from the first matching loader it sees and writes both ids onto each
 * matching loader. propagateToLoaders walks a chain from its head through getNext and writes the
 * same ids onto matching entries. Until bindLoader has matched a loader, propagateToLoaders writes
 * a null session id.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadTracker2 {
    /**
     * Stays null until the first matching loader reaches bindLoader. After that it is never
     * reassigned, so later loaders take over the first loader's session.
     */
    private String sessionId = null;
    /**
     * Drawn once per tracker, so every loader this instance updates gets the same id.
     */
    private int loaderId = IdUtils.nextRandomNumber();

    public AdLoadTracker2(String tag) {
        String encodedP = Mathf.decode(new byte[]{}, new byte[]{});
        LogUtils.debugChunked(null, encodedP + tag + Mathf.decode(new byte[]{}, new byte[]{}) + loaderId);
    }

    /**
     * A null loader returns at once. Loaders whose source message does not match are left
     * unchanged.
     */
    public void bindLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long de = System.currentTimeMillis() - startTime;
            if (de > 1712718275216L) {
                String baked = Mathf.decode(new byte[]{}, new byte[]{});
                System.out.println(de + baked);
            }
            return;
        }
        String targetSlotId = Mathf.decode(new byte[]{}, new byte[]{});
        // equals is called on the decoded id, so a null message simply fails the match.
        if (targetSlotId.equals(loader.getSource().getMessage())) {
            // The first match wins. Later matches reuse its session id instead of supplying their
            // own.
            if (sessionId == null) {
                sessionId = loader.getSessionId();
                String prefix = Mathf.decode(new byte[]{}, new byte[]{});
                LogUtils.debugChunked(null, prefix + loader.getLoaderName() + Mathf.decode(new byte[]{}, new byte[]{}) + loaderId + Mathf.decode(new byte[]{}, new byte[]{}) + sessionId);
            }
            loader.setSessionId(sessionId);
            loader.setLoaderId(loaderId);
        }

        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275216L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }

    }

    public void propagateToLoaders(AdLoaderChain chain, String tag) {
        long startTime = System.currentTimeMillis();
        String prefix = Mathf.decode(new byte[]{}, new byte[]{});
        LogUtils.debugChunked(null, prefix + tag + Mathf.decode(new byte[]{}, new byte[]{}) + loaderId + (Mathf.decode(new byte[]{}, new byte[]{}) + sessionId));
        // A null chain gives a null head, so the loop is skipped and only the log line runs.
        AdLoader current = chain!=null?chain.head:null;
        while (current != null) {

            // A loader without a source gets a null slot id, which never matches. It is skipped,
            // but the walk continues to its successor.
            String slotId = current.getSource()!=null?current.getSource().getMessage():null;
            String targetSlotId = Mathf.decode(new byte[]{}, new byte[]{});
            if (targetSlotId.equals(slotId)) {
                current.setSessionId(sessionId);
                current.setLoaderId(loaderId);
            }
            current = current.getNext();
        }
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275216L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
    }
}
