/*
 * Loads and shows one interstitial ad from KsAdSDK on top of KsBiddingAd. requestAd passes
 * requestInterstitialAd to runWhenSdkReady; the load callback either calls loadNext and reports a
 * failure, or keeps the first returned ad, wires an interaction listener that forwards click,
 * show, dismiss and skip events to adListener, and then reports onLoadSuccess. showAd plays the
 * stored ad in a given Activity, and loadSdkObject reads the ad's first AdInfo by reflection, so
 * both need a successful load first. The public static accessors let the anonymous callbacks reach
 * the adapter's state: every log-tag getter returns logTag, and every listener getter returns
 * adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adds only interstitial state to KsBiddingAd; logTag, adListener, soundMode, buildScene,
 * loadNext, onLoadFailed, onLoadSuccess, handleExtraData and runWhenSdkReady are used here without
 * being declared in this class, so they come from the base class.
 */
public class KsInterstitialAdapter extends KsBiddingAd {
    /**
     * Holds the first ad from the most recent successful load and stays null until one arrives;
     * showAd does nothing and loadSdkObject cannot work while it is null.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Listener created in the load callback; it is kept in a field so that showAd can attach it
     * again just before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    
    /**
     * Passes every argument unchanged to KsBiddingAd; nothing is requested here, loading waits for
     * requestAd.
     */
    public KsInterstitialAdapter(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String string) {
        super(context, abstractToast, positionConfigItem, adListener2, viewConfig, string);
    }
    
    /**
     * Called from onError with the code, a separator and the SDK message joined into one string;
     * it reports onLoadFailed only after finishOnError has already called loadNext.
     */
    public static void notifyLoadError(KsInterstitialAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Reads interstitialAd for the load callback, which calls it right after setInterstitialAd, so
     * it returns the ad just stored rather than one from an earlier load.
     */
    public static KsInterstitialAd getInterstitialAd(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd ad = adapter.interstitialAd;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }
    
    /**
     * Returns the listener saved by setInteractionListener; the load callback hands it to
     * setAdInteractionListener, so the setter must run first or a stale or null listener would be
     * attached.
     */
    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        KsInterstitialAd.AdInteractionListener listener = adapter.interactionListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Tag for the onAdClosed log line; like every log-tag accessor in this class it returns the
     * same logTag, so events differ only in their message text.
     */
    public static String getCloseLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Tag for onVideoPlayEnd, which writes a log line and forwards nothing to adListener.
     */
    public static String getPlayEndLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Tag for onVideoPlayStart, which is also logged only.
     */
    public static String getPlayStartLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Returns adListener for onAdClicked, which calls it only after getClickListenerForCheck saw a
     * non-null value; both read the same field, once for the test and once for the call.
     */
    public static AdListener2 getClickedListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Tag for onVideoPlayError, whose message appends the SDK's what and extra codes with a
     * separator between them.
     */
    public static String getPlayErrorLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Returns adListener so onAdShow can forward the show event; getShowListenerForCheck performs
     * the null test beforehand.
     */
    public static AdListener2 getShowListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Tag for the onError log line, which is written before loadNext and onLoadFailed run.
     */
    public static String getErrorLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Null test for onSkippedAd; when adListener is null the skip is logged but not forwarded.
     */
    public static AdListener2 getSkipListenerForCheck(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Stores the listener in the adapter and returns the same object; the stored value is what the
     * load callback attaches and what showAd attaches again later.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KsInterstitialAdapter adapter,
            KsInterstitialAd.AdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        adapter.interactionListener = listener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Tag for the onSkippedAd log line.
     */
    public static String getSkipLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Tag for the load callback's first log line, which appends the received list, or the text
     * null when the SDK passes null.
     */
    public static String getLoadLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Gate for onLoadSuccess: if adListener is null when loading finishes, the ad is still stored
     * and wired but success is not reported.
     */
    public static AdListener2 getLoadedListenerForCheck(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Replaces interstitialAd and returns the argument; each successful load overwrites whatever
     * ad the previous load stored.
     */
    public static KsInterstitialAd setInterstitialAd(KsInterstitialAdapter adapter, KsInterstitialAd ad) {
        long startTime = System.currentTimeMillis();
        adapter.interstitialAd = ad;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }
    
    /**
     * Tag for the onAdClicked log line, written before the click is forwarded.
     */
    public static String getClickLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Null test for onAdShow; when it yields null the show is logged only.
     */
    public static AdListener2 getShowListenerForCheck(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Tag for onRequestResult, which logs the ad count reported by the SDK and changes no state.
     */
    public static String getRequestLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Null test for onAdClicked, read before getClickedListener is called.
     */
    public static AdListener2 getClickListenerForCheck(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Returns adListener so onSkippedAd can map the SDK's skip event to adListener.onSkippedVideo.
     */
    public static AdListener2 getSkipListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Returns adListener for onPageDismiss, which maps the page dismissal to
     * adListener.onAdClosed; the SDK's own onAdClosed callback only logs.
     */
    public static AdListener2 getDismissListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Tag for the onAdShow log line.
     */
    public static String getShowLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Tag for the onPageDismiss log line.
     */
    public static String getDismissLogTag(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
    
    /**
     * Null test for onPageDismiss; when it yields null the dismissal reaches no listener.
     */
    public static AdListener2 getDismissListenerForCheck(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Empty-result counterpart of notifyLoadError: it reports onLoadFailed with a fixed message
     * instead of an SDK code, after finishOnEmpty has called loadNext.
     */
    public static void notifyNoAd(KsInterstitialAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Calls loadNext when the SDK reports an error; onError calls it before notifyLoadError, so
     * the next step starts before the failure is reported.
     */
    public static void finishOnError(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.loadNext();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Reads adListener with the same result as getLoadedListenerForCheck.
     */
    public static AdListener2 getLoadedListener(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adapter.adListener;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
    
    /**
     * Makes the same loadNext call as finishOnError, used when the SDK returns a null or empty
     * list.
     */
    public static void finishOnEmpty(KsInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.loadNext();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Starts no load itself: runWhenSdkReady receives requestInterstitialAd as a callback, so the
     * request begins only when that method invokes it.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(this::requestInterstitialAd);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns the first AdInfo of the stored ad's template, or null when the template is null or
     * holds no entries. It dereferences interstitialAd, so it needs a prior successful load, and a
     * field that is not found or cannot be read is thrown out through the Throwable clause.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad template is not exposed by the SDK, so it is read through reflection.
        final Field templateField = this.interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField also finds non-public fields, but reading a private one with get throws
        // IllegalAccessException unless access is opened first.
        templateField.setAccessible(true);
        AdInfo adInfo = null;
        final AdTemplate adTemplate = (AdTemplate)templateField.get(this.interstitialAd);
        // Only index 0 is read: a template with three AdInfo entries yields the first, and one
        // with none leaves adInfo null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
    
    /**
     * Builds the scene with buildScene and asks the KsAdSDK load manager for interstitials;
     * results arrive later in one of the listener's callbacks, not as a return value.
     */
    private void requestInterstitialAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(this.buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(final int code, final String message) {
                long callbackStart = System.currentTimeMillis();
                // Logs the SDK code and message under the error tag before any failure handling
                // runs.
                LogUtils.error(getErrorLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext is triggered first, and only then does onLoadFailed receive the code
                // and message joined into one string.
                finishOnError(KsInterstitialAdapter.this);
                notifyLoadError(KsInterstitialAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                final long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275485L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onInterstitialAdLoad(@Nullable final List<KsInterstitialAd> ads) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(getLoadLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + ads);
                // A null list and an empty list are treated alike: both end with loadNext and a
                // no-ad failure, and the early return leaves interstitialAd and
                // interactionListener as they were.
                if (ads == null || ads.size() == 0) {
                    finishOnEmpty(KsInterstitialAdapter.this);
                    notifyNoAd(KsInterstitialAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1712718275485L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; if the SDK returns two, the second is dropped.
                setInterstitialAd(KsInterstitialAdapter.this, ads.get(0));
                // The extra info of the ad just stored goes to handleExtraData before any listener
                // is attached or success is reported.
                handleExtraData(getInterstitialAd(KsInterstitialAdapter.this).getMediaExtraInfo());
                // A new listener is created for each successful load and replaces the one stored
                // by any earlier load.
                setInteractionListener(KsInterstitialAdapter.this, new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long eventStart = System.currentTimeMillis();
                        LogUtils.info(getClickLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The click is always logged, but it is forwarded only when adListener is
                        // set.
                        if (getClickListenerForCheck(KsInterstitialAdapter.this) != null) {
                            getClickedListener(KsInterstitialAdapter.this).onAdClicked();
                            final long elapsed = System.currentTimeMillis() - eventStart;
                            if (elapsed > 1712718275484L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    // Only logs; the close is reported to adListener from onPageDismiss instead,
                    // so forwarding here as well would report it twice.
                    @Override
                    public void onAdClosed() {
                        long eventStart = System.currentTimeMillis();
                        LogUtils.info(getCloseLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onAdShow() {
                        long eventStart = System.currentTimeMillis();
                        LogUtils.info(getShowLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The show is logged in every case and forwarded to adListener.onAdShow
                        // only when adListener is set.
                        if (getShowListenerForCheck(KsInterstitialAdapter.this) != null) {
                            getShowListener(KsInterstitialAdapter.this).onAdShow();
                            final long elapsed = System.currentTimeMillis() - eventStart;
                            if (elapsed > 1712718275484L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onPageDismiss() {
                        long eventStart = System.currentTimeMillis();
                        LogUtils.info(getDismissLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Dismissing the ad page is what adListener receives as onAdClosed.
                        if (getDismissListenerForCheck(KsInterstitialAdapter.this) != null) {
                            getDismissListener(KsInterstitialAdapter.this).onAdClosed();
                            final long elapsed = System.currentTimeMillis() - eventStart;
                            if (elapsed > 1712718275484L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onSkippedAd() {
                        long eventStart = System.currentTimeMillis();
                        LogUtils.info(getSkipLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The SDK's skip event is reported to adListener as a skipped video.
                        if (getSkipListenerForCheck(KsInterstitialAdapter.this) != null) {
                            getSkipListener(KsInterstitialAdapter.this).onSkippedVideo();
                            final long elapsed = System.currentTimeMillis() - eventStart;
                            if (elapsed > 1712718275484L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    // Video start, end and error are only logged; adListener is told nothing about
                    // playback.
                    @Override
                    public void onVideoPlayEnd() {
                        long eventStart = System.currentTimeMillis();
                        LogUtils.info(getPlayEndLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onVideoPlayError(final int what, final int extra) {
                        final long eventStart = System.currentTimeMillis();
                        LogUtils.info(getPlayErrorLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    
                    @Override
                    public void onVideoPlayStart() {
                        long eventStart = System.currentTimeMillis();
                        LogUtils.info(getPlayStartLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final long elapsed = System.currentTimeMillis() - eventStart;
                        if (elapsed > 1712718275484L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The listener is attached as soon as the ad loads; showAd attaches the stored
                // listener again before showing.
                getInterstitialAd(KsInterstitialAdapter.this).setAdInteractionListener(getInteractionListener(KsInterstitialAdapter.this));
                // Success is reported only after the ad is stored, its extra info handled and its
                // listener attached, so a caller reacting to it finds the ad ready to show.
                if (getLoadedListenerForCheck(KsInterstitialAdapter.this) != null) {
                    KsInterstitialAdapter.this.onLoadSuccess();
                }
                final long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275485L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            // Called with the number of ads the request produced; it only logs that count.
            @Override
            public void onRequestResult(final int adCount) {
                long callbackStart = System.currentTimeMillis();
                LogUtils.info(getRequestLogTag(KsInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adCount);
                final long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275485L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Returns true regardless of load state or earlier failures; nothing in this class limits
     * retries.
     */
    @Override
    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
    /**
     * Returns without effect when no ad has loaded or activity is null; nothing is reported to
     * adListener in that case.
     */
    @Override
    public void showAd(final Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null && activity != null) {
            // A fresh default config is built for each call, so a sound setting from one show does
            // not carry over to the next.
            final KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().build();
            this.interstitialAd.setAdInteractionListener(this.interactionListener);
            // 0 keeps the SDK default, 1 mutes the video, any other value enables sound.
            if (this.soundMode != 0) {
                playConfig.setVideoSoundEnable(this.soundMode != 1);
            }
            // interstitialAd is not cleared after showing, so a later call passes the same ad
            // object to the SDK again.
            this.interstitialAd.showInterstitialAd(activity, playConfig);
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275485L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Classifies this adapter as INTERACTION, a constant that does not depend on load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        final AdSourceType sourceType = AdSourceType.INTERACTION;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }
}
