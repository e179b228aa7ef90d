/*
 * Implements one link of a chain of responsibility over ContextHandler. Each link first tries its
 * own canHandle, and if that refuses, it passes the same context and string to the next link,
 * until one accepts or the chain ends. Links are joined through setNextHandler, and handle reports
 * whether any link from this one onward accepted.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractChainHandler implements ContextHandler{
    /**
     * Next link in the chain, where null marks the end. It is public, so it can be assigned
     * directly as well as through setNextHandler.
     */
    public ContextHandler nextHandler;

    @Override
    public ContextHandler getNextHandler() {
        long t0 = System.currentTimeMillis();
        ContextHandler contextHandler = nextHandler;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275283L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return contextHandler;
    }

    @Override
    public void setNextHandler(ContextHandler nextHandler) {
        long t0 = System.currentTimeMillis();
        this.nextHandler = nextHandler;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275283L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handle(Context context, String s) {
        long t0 = System.currentTimeMillis();
        // The local check runs first, and a true result stops the walk, so later links never see
        // the input.
        if (canHandle(context, s)) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712718275283L) {
                System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // At the end of the chain with no acceptance, the result is false.
        if (nextHandler == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712718275283L) {
                System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Recursive step that takes the answer of the rest of the chain. For example, in A -> B ->
        // C where only C accepts, A and B refuse, C returns true, and the true travels back
        // through B and A.
        boolean handled = nextHandler.handle(context, s);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275283L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    /**
     * Subclass test, where true means this link has taken the input.
     */
    public abstract boolean canHandle(Context context, String s);
}
