/*
 * Keeps a WebView and an AdListener behind weak references, while the Context is held strongly
 * until release. Callers read the WebView and listener through the getters, which return null once
 * the referents are collected or once release() has dropped the references. release() also nulls
 * the context and sets the released flag, so after it this holder keeps none of the three objects
 * reachable.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdViewRef {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Weak, so this holder does not keep the view alive; it becomes null after release().
     */
    public WeakReference<WebView> webViewRef;
    public WeakReference<AdListener> listenerRef;
    /**
     * Unlike the other two references this is strong, so the Context stays reachable until
     * release() nulls it.
     */
    public Context context;
    /**
     * Set only by release() and never cleared, so it marks a one-way transition.
     */
    public boolean released = false;

    public AdViewRef(Context ctx, WebView webView, AdListener listener) {
        this.context = ctx;
        this.webViewRef = new WeakReference(webView);
        this.listenerRef = new WeakReference(listener);
    }

    public WebView getWebView() {
        long startTime = System.currentTimeMillis();
        // The null check is needed because release() nulls the field; the getter then returns
        // null, the same result as when the WebView has been collected.
        WebView webView = this.webViewRef != null ? (WebView) this.webViewRef.get() : null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webView;
    }

    public AdListener getListener() {
        long startTime = System.currentTimeMillis();
        AdListener listener = this.listenerRef != null ? (AdListener) this.listenerRef.get() : null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public void release() {
        long startTime = System.currentTimeMillis();
        this.released = true;
        if (this.webViewRef != null) {
            // Clearing before dropping the field means any code still holding this public
            // WeakReference object also sees null.
            this.webViewRef.clear();
            this.webViewRef = null;
        }
        if (this.listenerRef != null) {
            this.listenerRef.clear();
            this.listenerRef = null;
        }
        this.context = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274728L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
