/*
 * Wraps one ad component made by the component manager's ad provider and sends its callbacks
 * through an inner delegate, which passes each event on to a listener supplied by the caller. The
 * show methods store a pending tip text or dialog config. The delegate shows it over the top
 * activity when the ad reports ready, then clears it. showWithTimeout arms a handler callback that
 * reports a failure if no result arrives in time, and the timedOut flag lets the delegate swallow
 * the late dismissal or failure that follows. The three showWith methods, and the ready, dismissed
 * and failed callbacks, all clear every pending message on the one shared Handler before they act.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.web.view.webdialog.Dialog2;

public class AdController2 {
    /**
     * Every public method of the controller forwards to this component.
     */
    private final AdComponent adProvider;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * controller. Only the timeout is posted here, so removeCallbacksAndMessages(null) cancels
     * just that.
     */
    private Handler handler = new Handler();
    /**
     * Stays null after the single-argument constructor. In that case the debug short-cuts and
     * onTimeout report nothing.
     */
    private AdListenerDelegate adListener;

    // Set once the timeout has already been reported, so the late callback is swallowed
    private boolean timedOut = false;

    /**
     * A non-static inner class, so it reads and writes the controller's handler, timedOut,
     * pendingTip and pendingDialog. Each callback runs the base implementation first and then
     * forwards to the wrapped listener.
     */
    public class AdListenerDelegate extends AdListener5 {
        private final AdComponent ad;
        private final AdListener5 delegate;

        /**
         * The wrapped listener is called with no null check, so a null delegate throws
         * NullPointerException on the first callback.
         */
        public AdListenerDelegate(AdComponent ad, AdListener5 delegate) {
            this.ad = ad;
            this.delegate = delegate;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            delegate.onAdLoaded();
        }

        @Override public void onAdClosed() {
            super.onAdClosed();
            delegate.onAdClosed();
        }

        @Override public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override public void onAdError(AdInfo3 adInfo3) {
            super.onAdError(adInfo3);
            delegate.onAdError(adInfo3);
        }

        @Override public void onAdExposed() {
            super.onAdExposed();
            delegate.onAdExposed();
        }

        @Override public void onAdStart() {
            super.onAdStart();
            delegate.onAdStart();
        }

        @Override public void onAdDismissed() {
            super.onAdDismissed();
            // Cancels the pending timeout. If the timeout has already reported a failure, the flag
            // is reset and this dismissal is dropped, so the caller sees only one outcome.
            handler.removeCallbacksAndMessages(null);
            if(timedOut) {
                timedOut = false;
            } else {
                delegate.onAdDismissed();
            }
        }

        @Override public void onAdRewarded() {
            super.onAdRewarded();
            delegate.onAdRewarded();
        }

        @Override public void onAdSkipped() {
            super.onAdSkipped();
            delegate.onAdSkipped();
        }

        @Override public void onAdReady() {
            super.onAdReady();
            handler.removeCallbacksAndMessages(null);
            if(ad.getAdParams() != null) {
                ad.getAdParams().getBannerContainer();
            }

            // The tip wins over the dialog. If both are pending, only the tip shows, and the
            // dialog stays stored until the next ready callback. The tip is cleared even when
            // there is no top activity to show it on.
            if(!TextUtils.isEmpty(pendingTip)) {
                Activity activity = ActivityUtils.getTopActivity();
                if(activity != null) {
                    AdTipView v = new AdTipView(activity);
                    // The banner container comes from the controller's request parameters, so the
                    // tip needs a container set at construction.
                    v.show(getAdParams().getBannerContainer(), pendingTip, null);
                    v.attachTo(getAdParams().getBannerContainer());
                }
                pendingTip = null;
            } else if(pendingDialog != null) {
                Activity activity = ActivityUtils.getTopActivity();
                if(activity != null) {
                    Dialog2 dlg = new Dialog2(activity);
                    dlg.show(pendingDialog);
                }
                pendingDialog = null;
            }

            // The caller is told the ad is ready only after the tip or dialog has been shown.
            delegate.onAdReady();
        }

        @Override public void onAdPlayEnd() {
            super.onAdPlayEnd();
            delegate.onAdPlayEnd();
        }

        @Override public void onAdFailed(String msg) {
            super.onAdFailed(msg);
            // Follows the same timeout rule as onAdDismissed: a failure that arrives after the
            // timeout fired is swallowed once.
            handler.removeCallbacksAndMessages(null);
            if(timedOut) {
                timedOut = false;
            } else {
                delegate.onAdFailed(msg);
            }
        }
    }

    /**
     * No listener is wired here, so events from this component reach no caller listener.
     */
    public AdController2(AdRequest2 params) {
        this.adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(params);
    }

    /**
     * Builds a request holding only the context and the position id before creating the component.
     */
    public AdController2(Context context, String adUnitId, AdListener5 adListener) {
        AdRequest2 params = new AdRequest2();
        params.setContext(context);
        params.setPositionId(adUnitId);

        this.adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(params);
        this.adListener = new AdListenerDelegate(adProvider, adListener);
        adProvider.setAdListener(this.adListener);
    }

    public AdController2(Context context, String adUnitId, ViewGroup adContainer, AdListener5 adListener) {
        AdRequest2 params = new AdRequest2();
        params.setContext(context);
        params.setPositionId(adUnitId);
        // The container set here is where onAdReady attaches a pending tip.
        params.setBannerContainer(adContainer);

        this.adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(params);
        this.adListener = new AdListenerDelegate(adProvider, adListener);
        adProvider.setAdListener(this.adListener);
    }

    public AdController2(AdRequest2 adRequest, AdListener5 adListener) {
        this.adProvider = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(adRequest);
        this.adListener = new AdListenerDelegate(adProvider, adListener);
        adProvider.setAdListener(this.adListener);
    }

    /**
     * Creates a separate component that the caller does not keep. A delay of zero or less preloads
     * at once on the calling thread. A positive delay posts the work to the main thread after that
     * many milliseconds.
     */
    public static void preloadDelayed(AdRequest2 params, int delayedMs) {
        if(delayedMs > 0) {
            ThreadDispatcher.postMainDelayed(() -> {
                AdComponent ad = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(params);
                ad.preload();
            }, delayedMs);
        } else {
            AdComponent ad = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(params);
            ad.preload();
        }
    }

    public AdInfo4 getAdInfo() {
        return adProvider.getAdInfo();
    }
    
    /**
     * Registers the new delegate through the request parameters, whereas the constructors call
     * setAdListener on the component itself.
     */
    public void setAdListener(AdListener5 adListener) {
        this.adListener = new AdListenerDelegate(adProvider, adListener);
        adProvider.getAdParams().setListener(this.adListener);
    }

    public void loadAd() {
        adProvider.loadAd();
    }

    public void requestAd() {
        adProvider.requestAd();
    }

    public void showWithDialog(Activity activity, String msg) {
        handler.removeCallbacksAndMessages(null);

        // In debug builds, when a stored value matches, the real show is skipped. One millisecond
        // later the listener receives a ready and then a click.
        if(DebugConfig.isDebug() && MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ThreadDispatcher.postMainDelayed(() -> {
                releaseAd();
            }, 1L);
            return;
        }

        pendingDialog = new Dialog2.Config();
        // The dialog config is stored with duration -1 and consumed by the delegate's onAdReady.
        pendingDialog.duration = -1;
        pendingDialog.message = msg;
        adProvider.show(activity);
    }

    public void showWithTip(Activity activity, String msg) {
        handler.removeCallbacksAndMessages(null);

        if(DebugConfig.isDebug() && MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ThreadDispatcher.postMainDelayed(() -> {
                closeAndRelease();
            }, 1L);
            return;
        }

        // show() passes null here. TextUtils.isEmpty(null) is true, so no tip is displayed on
        // ready.
        pendingTip = msg;
        adProvider.show(activity);
    }

    /**
     * Goes through the delegate, so it also cancels the handler's messages and consumes any tip or
     * dialog left pending by an earlier call.
     */
    private void releaseAd() {
        if(adListener != null) {
            adListener.onAdReady();
            adListener.onAdClicked();
        }
    }

    private void closeAndRelease() {
        if(adListener != null) {
            adListener.onAdReady();
            adListener.onAdClicked();
        }
    }

    /**
     * Only preloads, and only when the stored user setting is enabled.
     */
    public void showIfReady() {
        if(UserConfig.getInstance().isStoredEnabled()) {
            adProvider.preload();
        }
    }

    public void showWithTimeout(long timeoutMs) {
        handler.removeCallbacksAndMessages(null);

        if(DebugConfig.isDebug() && MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // In the debug short-cut, a dismissal is reported after 2000 ms instead of arming the
            // timeout.
            ThreadDispatcher.postMainDelayed(() -> {
                dismissAd();
            }, 2000L);
            return;
        }

        // Resets the component and the flag before arming a new timer. onAdReady cancels the timer
        // but does not clear timedOut.
        adProvider.reset();
        timedOut = false;

        // Report a failure if no result arrives in time
        handler.postDelayed(() -> {
            // Example with showDefault: if no ready, dismissed or failed callback arrives within
            // 5000 ms, a failure is reported and timedOut is set, so the next failure or dismissal
            // is dropped.
            onTimeout();
        }, timeoutMs);
    }

    public void showDefault() {
        showWithTimeout(5000);
    }

    public void show(Activity activity) {
        showWithTip(activity, null);
    }

    public void close() {
        adProvider.close();
    }

    private void dismissAd() {
        if(adListener != null) {
            adListener.onAdDismissed();
        }
    }

    /**
     * Reports through the delegate before setting the flag. The delegate's onAdFailed still sees
     * timedOut as false and forwards the failure. Setting the flag first would make it swallow
     * this very report.
     */
    private void onTimeout() {
        if(adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timedOut = true;
    }

    public void destroy() {
        adProvider.destroy();
    }

    public boolean isReady() {
        return adProvider.isReady();
    }

    public AdRequest2 getAdParams() {
        return adProvider.getAdParams();
    }

    private Dialog2.Config pendingDialog = null;

    private String pendingTip;
}
