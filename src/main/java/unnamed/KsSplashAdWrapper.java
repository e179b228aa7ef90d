/*
 * Wraps a splash-screen ad from the KsAdSDK load manager for the KsBiddingAd base class. requestAd
 * hands requestSplashAd to runWhenSdkReady, and the load listener either stores the returned
 * KsSplashScreenAd in splashAd and reports success, or calls loadNext and reports failure. showAd
 * later renders that stored ad into the container taken from viewConfig. The view's interaction
 * callbacks are logged under positionId and forwarded to adListener. loadSdkObject reads the first
 * AdInfo out of the stored ad by reflection, so it needs a successful load first. The static
 * helpers each read or write one field of the wrapper they are given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * Kuaishou splash screen ad.
 */
public class KsSplashAdWrapper extends KsBiddingAd {

    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. While it is null, showAd renders
     * nothing and loadSdkObject throws a NullPointerException at splashAd.getClass().
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdWrapper(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewConfig viewConfig, String positionId) {
        super(context, abstractToast, positionConfigItem, listener, viewConfig, positionId);
    }

    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // requestSplashAd runs inside the lambda, so the load starts only when runWhenSdkReady
        // invokes it. requestAd returns without waiting for a result, and the outcome arrives only
        // through the load listener in requestSplashAd.
        runWhenSdkReady(() -> requestSplashAd());
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the first AdInfo from the ad's private template field
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this, Field.get on a non-public field throws IllegalAccessException.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        // Yields null when the template is null or its adInfoList is empty. With two entries the
        // first is returned and the second is ignored. A null adInfoList on a non-null template
        // would throw a NullPointerException from size().
        AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Rendering needs a loaded ad, a viewConfig and a container. If any is missing, nothing is
        // shown and no listener callback is made.
        if (splashAd != null) {
            if (viewConfig != null && viewConfig.getContainer() != null) {
                renderSplashView(activity, viewConfig.getContainer());
            }
        }
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Asks the stored ad for its view, passing a listener that turns SDK interaction events into
     * log lines and adListener calls. The caller must make sure splashAd is non-null; showAd
     * checks this before calling.
     */
    private void renderSplashView(Activity activity, ViewGroup adContainer) {
        long startTime = System.currentTimeMillis();
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                // Both accessors return the same adListener field, so the null check on one
                // protects the call made through the other. Clicks are logged under positionId.
                LogUtils.info(KsSplashAdWrapper.getClickTag(KsSplashAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.getAdClickListener(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getAdClickListenerAlt(KsSplashAdWrapper.this).onAdClicked();
                }
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowError(int code, String extra) {
                long startTime = System.currentTimeMillis();
                // The log line and the failure message are both built from the numeric code and
                // the extra text around decoded separators. Here adListener is read directly
                // rather than through a static accessor.
                LogUtils.info(KsSplashAdWrapper.getErrorTag(KsSplashAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                if (adListener != null) {
                    // A show error is reported through onAdFailed on the listener, not through the
                    // base class onLoadFailed that load errors use.
                    adListener.onAdFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowStart() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(KsSplashAdWrapper.getShowStartTag(KsSplashAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The show start becomes onAdShow on the listener. The null check and the call
                // again read the same adListener field.
                if (KsSplashAdWrapper.getShowStartListener(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getShowStartListenerAlt(KsSplashAdWrapper.this).onAdShow();
                }
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                // The three download-tips dialog callbacks do nothing beyond the shared timing
                // lines, so dialog events never reach adListener.
                long startTime = System.currentTimeMillis();
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSkippedAd() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(KsSplashAdWrapper.getSkipTag(KsSplashAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A skip is reported as onAdClosed, the same callback onAdShowEnd uses. From this
                // callback alone the listener cannot tell a skip from a normal end.
                if (KsSplashAdWrapper.getSkipListener(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getCloseListener(KsSplashAdWrapper.this).onAdClosed();
                }
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowEnd() {
                long startTime = System.currentTimeMillis();
                // A normal end of the splash display is logged under positionId and then forwarded
                // as onAdClosed when adListener is set.
                LogUtils.info(KsSplashAdWrapper.getShowEndTag(KsSplashAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdWrapper.getShowEndListener(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.getAdCloseListener(KsSplashAdWrapper.this).onAdClosed();
                }
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // If getView returns null, nothing is added and no failure is reported to any listener.
        if (splashView != null) {
            // The view is appended to the container without clearing it first, so any children
            // already there stay in place.
            adContainer.addView(splashView);
        }
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void requestSplashAd() {
        long startTime = System.currentTimeMillis();
        // The scene comes from the base class buildScene(). Every outcome of the load comes back
        // only through this listener, never as a return value.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Load errors are logged at error level under positionId, unlike the other
                // callbacks, which use info.
                LogUtils.error(KsSplashAdWrapper.getLoadErrorTag(KsSplashAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // releaseAd calls loadNext before onLoadFailed receives the "code + separator +
                // message" text. The null-ad branch below keeps the same order.
                releaseAd(KsSplashAdWrapper.this);
                reportLoadError(KsSplashAdWrapper.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275483L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRequestResult(int adNumber) {
                // The number of returned ads is ignored; only onSplashScreenAdLoad or onError
                // decides the result.
                long startTime = System.currentTimeMillis();
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275483L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashAd) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(KsSplashAdWrapper.getLoadTag(KsSplashAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd);
                // An ad that comes back null is treated as a failed load rather than a success
                // with no content.
                if (splashAd == null) {
                    KsSplashAdWrapper.releaseAdOnEmpty(KsSplashAdWrapper.this);
                    KsSplashAdWrapper.reportEmptyLoad(KsSplashAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long j = System.currentTimeMillis() - startTime;
                    if (j > 1712718275483L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The ad is stored before handleExtraData and onLoadSuccess run. That way anything
                // triggered by the success report, such as showAd or loadSdkObject, already sees a
                // non-null splashAd.
                KsSplashAdWrapper.setSplashAd(KsSplashAdWrapper.this, splashAd);
                // handleExtraData receives the media extra info read back from the ad that was
                // just stored.
                KsSplashAdWrapper.this.handleExtraData(KsSplashAdWrapper.getSplashAd(KsSplashAdWrapper.this).getMediaExtraInfo());
                // onLoadSuccess is called only when adListener is set. With no listener the ad
                // stays stored, but no success is reported to the base class.
                if (KsSplashAdWrapper.getAdLoadedListener(KsSplashAdWrapper.this) != null) {
                    KsSplashAdWrapper.this.onLoadSuccess();
                }
                long j = System.currentTimeMillis() - startTime;
                if (j > 1712718275483L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like the other *Tag helpers, this returns positionId unchanged, so every log line from this
     * wrapper is tagged with the ad position.
     */
    public static String getLoadErrorTag(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        String str = ksSplashAdWrapper.positionId;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Used as the log tag when onSplashScreenAdLoad logs the ad it received.
     */
    public static String getLoadTag(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        String str = ksSplashAdWrapper.positionId;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Forwards the error text unchanged to the base class onLoadFailed.
     */
    public static void reportLoadError(KsSplashAdWrapper ksSplashAdWrapper, String str) {
        long startTime = System.currentTimeMillis();

        ksSplashAdWrapper.onLoadFailed(str);
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Also forwards to onLoadFailed unchanged, so load errors and empty loads reach the base class
     * the same way, differing only in the message.
     */
    public static void reportEmptyLoad(KsSplashAdWrapper ksSplashAdWrapper, String str) {
        long startTime = System.currentTimeMillis();

        ksSplashAdWrapper.onLoadFailed(str);
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls loadNext on the wrapper. It runs from onError before the failure is reported.
     */
    public static void releaseAd(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        ksSplashAdWrapper.loadNext();
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Also calls loadNext, from the empty-load branch, again before its failure report.
     */
    public static void releaseAdOnEmpty(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        ksSplashAdWrapper.loadNext();
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns adListener, which may be null; the load callback tests it before calling
     * onLoadSuccess.
     */
    public static AdListener2 getAdLoadedListener(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Returns the same adListener field as getAdLoadedListener.
     */
    public static AdListener2 getAdLoadedListenerAlt(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Writes the wrapper's splashAd field and returns the value it stored, null included.
     */
    public static KsSplashScreenAd setSplashAd(KsSplashAdWrapper ksSplashAdWrapper, KsSplashScreenAd ksSplashScreenAd) {
        long startTime = System.currentTimeMillis();

        ksSplashAdWrapper.splashAd = ksSplashScreenAd;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ksSplashScreenAd;
    }

    /**
     * Returns the current splashAd. It is non-null only after a successful onSplashScreenAdLoad.
     */
    public static KsSplashScreenAd getSplashAd(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        KsSplashScreenAd ksSplashScreenAd = ksSplashAdWrapper.splashAd;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ksSplashScreenAd;
    }

    /**
     * Log tag for click events: positionId.
     */
    public static String getClickTag(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        String str = ksSplashAdWrapper.positionId;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Returns adListener for the null check in onAdClicked.
     */
    public static AdListener2 getAdClickListener(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Returns the same adListener that onAdClicked calls onAdClicked() on.
     */
    public static AdListener2 getAdClickListenerAlt(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Log tag for the show-start event: positionId.
     */
    public static String getShowStartTag(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        String str = ksSplashAdWrapper.positionId;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Returns adListener for the null check in onAdShowStart.
     */
    public static AdListener2 getShowStartListener(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Returns the same adListener on which onAdShow() is called.
     */
    public static AdListener2 getShowStartListenerAlt(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Returns adListener for the null check in onSkippedAd.
     */
    public static AdListener2 getSkipListener(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Log tag for skip events: positionId.
     */
    public static String getSkipTag(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        String str = ksSplashAdWrapper.positionId;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Returns the same adListener that receives onAdClosed() after a skip.
     */
    public static AdListener2 getCloseListener(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Returns the same adListener that receives onAdClosed() when the show ends.
     */
    public static AdListener2 getAdCloseListener(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Log tag for the show-end event: positionId.
     */
    public static String getShowEndTag(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        String str = ksSplashAdWrapper.positionId;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Returns adListener for the null check in onAdShowEnd.
     */
    public static AdListener2 getShowEndListener(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        AdListener2 adListener2 = ksSplashAdWrapper.adListener;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adListener2;
    }

    /**
     * Log tag for show errors: positionId, the same value every other tag helper returns.
     */
    public static String getErrorTag(KsSplashAdWrapper ksSplashAdWrapper) {
        long startTime = System.currentTimeMillis();

        String str = ksSplashAdWrapper.positionId;
        long j = System.currentTimeMillis() - startTime;
        if (j > 1712718275484L)System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

}
