/*
 * Loads a primary ad unit and an optional backup unit into one container, and reports a single
 * outcome through AdCallback. loadAds builds one AdEventListener that both ads' listeners forward
 * to, and the flags in this class record which ads have loaded or failed. scheduleLoad posts two
 * tasks on the main looper: a tick at the backup window and a hard timeout. Both the timeout path
 * and onAdLoaded run under syncLock, so once onAdLoaded or onAdExpired has reached the callback,
 * the other is suppressed. show then picks the loaded ad, preferring the higher price, and
 * presents it after a stored delay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdLoader2 {
    public final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    //缓存的超时时间
    private int cachedTimeout = -1;
    //已控制的时间
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1);
    //加载成功回调已发出标记
    private final AtomicBoolean timedOut = new AtomicBoolean(false);
    //主广告加载成功标记
    private final AtomicBoolean firstLoaded = new AtomicBoolean(false);
    //备选广告加载成功标记
    private final AtomicBoolean secondAdEnabled = new AtomicBoolean(false);
    //主广告加载失败标记
    private final AtomicBoolean firstFailed = new AtomicBoolean(false);
    //备选广告加载失败标记
    private final AtomicBoolean secondFailed = new AtomicBoolean(false);
    //主广告倒计时是否结束标记
    private final AtomicBoolean firstReady = new AtomicBoolean(false);
    //加锁对象
    private final Object syncLock = new Object();
    //是否有备选广告id
    private final AtomicBoolean hasSecondId = new AtomicBoolean(false);
    //超时处理器
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    //延迟显示广告
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the aggregated outcome. Every call site checks it for null, so events that arrive
     * before setCallback are dropped.
     */
    private AdCallback callback;
    /**
     * Assigned only by show, and onDelayedShow presents whatever it holds when the delay fires.
     */
    private AdComponent currentAd;
    /**
     * Built by loadAds and shared by both ad listeners. onElapsedTick dereferences it, so loadAds
     * must run before scheduleLoad's tick fires.
     */
    private AdEventListener adListener;
    /**
     * Becomes null after destroy, which makes the listener's validity check report false.
     */
    private AdComponent firstAd;
    private AdComponent secondAd;

    /**
     * 加载主广告
     */
    private void loadFirstAd(Context context, String firstUnitId, ViewGroup container, @NonNull AdEventListener listener) {
        AdRequest2 adRequest = new AdRequest2();
        adRequest.setContext(context);
        adRequest.setUnitId(firstUnitId);
        adRequest.setContainer(container);
        adRequest.setShowOnLoad(true);
        adRequest.setPlacement(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // The primary ad reports readiness to the shared listener at once, while the backup waits
        // for the backup window.
        firstAd = ComponentManager.Companion.getInstance().getAdService().createAd(adRequest, new AdListener5() {
            @Override
            public void onAdError(AdInfo3 error) {
                super.onAdError(error);
                // An error, view, state change, failure or hide of the primary ad cancels any
                // present that show has scheduled on delayHandler.
                delayHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + error.getTitle()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                // An ad error is forwarded as a dismissal, so the callback receives onAdClosed
                // rather than onAllFailed.
                listener.onAdDismissed();
            }

            @Override
            public void onAdTapped() {
                listener.onAdClicked();
            }

            @Override
            public void onAdViewed() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onFocusChanged(isFirstAdValid());
            }

            @Override
            public void onAdReady() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Set before notifying, so that show and the shared onAdFailed both see the
                // primary as loaded.
                firstLoaded.set(true);
                listener.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                listener.onAdPresented();
            }

            @Override
            public void onAdStateChanged() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onStateChanged(isFirstAdValid());
            }

            @Override
            public void onRequestFailed(String error) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + error;
                delayHandler.removeCallbacksAndMessages(null);
                // Set before forwarding, because onAdFailed reads both failure flags to decide
                // whether every requested ad has failed.
                firstFailed.set(true);
                listener.onAdFailed(error);
            }

            @Override
            public void onAdHidden() {
                delayHandler.removeCallbacksAndMessages(null);
                listener.onPanelVisibility(isFirstAdValid());
            }

            // Returns false once destroy has cleared firstAd, when it has no ad info, or when the
            // ad service rejects its unit id.
            private boolean isFirstAdValid() {
                return firstAd != null
                        && firstAd.getAdInfo() != null
                        && ComponentManager.Companion.getInstance().getAdService().isAdUnitValid(firstAd.getAdInfo().getUnitId());
            }
        });
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + firstUnitId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        prepareAd(firstAd);
    }

    /**
     * 加载备选广告
     */
    private void loadSecondAd(Context context, String secondUnitId, ViewGroup container, AdEventListener adListener) {
        AdRequest2 adRequest = new AdRequest2();
        adRequest.setContext(context);
        adRequest.setUnitId(secondUnitId);
        adRequest.setContainer(container);
        adRequest.setShowOnLoad(true);
        adRequest.setPlacement(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Unlike the primary listener, this one never clears delayHandler, so backup events leave
        // a scheduled present in place.
        secondAd = ComponentManager.Companion.getInstance().getAdService().createAd(adRequest, new AdListener5() {
            @Override
            public void onAdViewed() {
                adListener.onFocusChanged(isSecondAdValid());
            }

            @Override
            public void onAdTapped() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdReady() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                secondAdEnabled.set(true);
                // elapsedSeconds stays -1 until the tick or the timeout runs, so an early backup
                // only records secondAdEnabled. For example, with getTimeout at 3000, the tick
                // sets 3 and 3*1000 >= 3000 lets a later-ready backup report itself.
                if ((elapsedSeconds.get() * 1000) >= getTimeout()) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                adListener.onAdPresented();
            }

            @Override
            public void onAdStateChanged() {
                adListener.onStateChanged(isSecondAdValid());
            }

            @Override
            public void onRequestFailed(String error) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + error;
                // Set before forwarding for the same reason as the primary's failure flag.
                secondFailed.set(true);
                adListener.onAdFailed(error);
            }

            @Override
            public void onAdHidden() {
                adListener.onPanelVisibility(isSecondAdValid());
            }

            private boolean isSecondAdValid() {
                return secondAd != null
                        && secondAd.getAdInfo() != null
                        && ComponentManager.Companion.getInstance().getAdService().isAdUnitValid(secondAd.getAdInfo().getUnitId());
            }
        });
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + secondUnitId;
        prepareAd(secondAd);
    }

    /**
     * load is called before show on the same component, and each ad goes through this once per
     * loadAds call.
     */
    private void prepareAd(AdComponent ad) {
        ad.load();
        ad.show();
    }

    /**
     * 处理时间到了，需要在倒计时到0之前展示
     */
    private void onElapsedTick(int runDelayTime) {
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + runDelayTime + StringDecoder.decode(new byte[]{}, new byte[]{});
        // A tick at runDelayTime 3000 stores 3 seconds, which opens the backup's own readiness
        // check.
        elapsedSeconds.set(runDelayTime / 1000);
        // A backup that became ready before the window is reported here. One that becomes ready
        // later reports itself through its onAdReady check.
        if (secondAdEnabled.get()) {
            adListener.onAdLoaded();
        }
    }

    private void onTimedOut(int timeout) {
        // A backup that is ready after this point still passes its check. onAdLoaded then does
        // nothing, because firstReady is set below.
        elapsedSeconds.set(timeout / 1000);
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + elapsedSeconds.get() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        synchronized (syncLock) {
            // Skips expiry when onAdLoaded has already delivered a result.
            if (!timedOut.get()) {
                // Blocks any later onAdLoaded, so a late ad cannot report success after expiry.
                firstReady.set(true);
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (callback != null) {
                    callback.onAdExpired();
                }
            }
        }
    }

    public void scheduleLoad() {
        // Drops a tick and timeout left from an earlier call, so only one pair is pending.
        cancelTimeout();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int timeout = ConfigCache.getInstance().getTimeoutMs();
        int runDelayTime = getTimeout();
        if (runDelayTime > 0) {
            // With a cached timeout of 3 s and a config timeout of 5000 ms, the tick runs at 2990
            // ms and the timeout at 5000 ms.
            timeoutHandler.postDelayed(() -> onElapsedTick(runDelayTime),runDelayTime - 10);
        }

        //超时处理
        timeoutHandler.postDelayed(() -> onTimedOut(timeout), timeout);
    }

    private int getTimeout() {
        // Returns the smaller of the cached seconds in milliseconds and the config timeout. A
        // cached 3 gives 3000, or 2000 if the config timeout is 2000.
        int time = getCachedTimeout() * 1000;
        int timeout = ConfigCache.getInstance().getTimeoutMs();
        if (time >= timeout) {
            time = timeout;
        }
        return time;
    }

    /**
     * 释放广告资源
     */
    public void destroy() {
        // Each ad is destroyed once and then nulled, so repeated calls do nothing.
        if (firstAd != null) {
            firstAd.destroy();
            firstAd = null;
        }

        if (secondAd != null) {
            secondAd.destroy();
            secondAd = null;
        }
    }

    /**
     * fastjson fills these fields from the JSON keys "timeout" and "userGroup".
     */
    public static class AdConfig {
        @JSONField(name = "timeout")
        public int timeout;
        @JSONField(name = "userGroup")
        public String userGroup;

        public String[] splitUserGroups() {
            // Returns null, not an empty array, when userGroup is absent, so callers must handle
            // null.
            if (this.userGroup != null) {
                return this.userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public interface AdCallback {
        void onAdLoaded();

        void onAdExpired();

        void onAdShown();

        void onAdClosed();

        void onAllFailed();

        void onVisibilityChanged(boolean isVisible);
    }

    public interface AdEventListener {
        void onAdFailed(String error);

        void onAdLoaded();

        void onAdPresented();

        void onAdDismissed();

        void onAdClicked();

        void onFocusChanged(boolean isVisible);

        void onPanelVisibility(boolean isVisible);

        void onStateChanged(boolean isVisible);
    }

    /**
     * 加载广告
     */
    public void loadAds(@NonNull Context context, @NonNull String fistUnitId, @Nullable String secondUnitId, @NonNull ViewGroup container) {
        // Must be assigned before either load starts, because both ad listeners forward into this
        // instance.
        adListener = new AdEventListener() {
            public boolean clicked = false;

            @Override
            public void onFocusChanged(boolean isVisible) {
                notifyVisibility(isVisible);
            }

            @Override
            public void onAdDismissed() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdPresented() {
                if (callback != null) {
                    callback.onAdShown();
                }
            }

            @Override
            public void onPanelVisibility(boolean isVisible) {
                notifyVisibility(isVisible);
            }

            @Override
            public void onStateChanged(boolean isVisible) {
                notifyVisibility(isVisible);
            }

            private void notifyVisibility(boolean isVisible) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (callback != null) {
                    callback.onVisibilityChanged(isVisible);
                }
            }

            @Override
            public void onAdClicked() {
                clicked = true;
            }

            @Override
            public void onAdFailed(String error) {
                // With a backup unit, one failure alone does not end the load. The outcome depends
                // on the other ad's state.
                if (hasSecondId.get()) {
                    // Both ads have failed, so the pending tick and timeout are cancelled before
                    // onAllFailed, which keeps onAdExpired from following.
                    if (firstFailed.get() && secondFailed.get()) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String message = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + error;
                        cancelTimeout();
                        if (callback != null) {
                            callback.onAllFailed();
                        }
                    } else if (firstLoaded.get() || secondAdEnabled.get()) {
                        onAdLoaded();
                    }
                } else if (firstFailed.get()) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + error;
                    cancelTimeout();
                    if (callback != null) {
                        callback.onAllFailed();
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                synchronized (syncLock) {
                    // firstReady is true after the timeout has run, so success is ignored once
                    // expiry has been reported.
                    if (!firstReady.get()) {
                        // Cancels both the tick and the timeout, so onTimedOut cannot fire after
                        // success.
                        cancelTimeout();
                        if (callback != null && !timedOut.get()) {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            callback.onAdLoaded();
                            // Set after the callback and inside the lock, so repeated readiness
                            // events deliver onAdLoaded only once and onTimedOut skips expiry.
                            timedOut.set(true);
                        }
                    }
                }
            }
        };

        //判断备选的广告id
        if (!TextUtils.isEmpty(secondUnitId)) {
            // Set before either load starts, so any failure that reaches onAdFailed takes the
            // branch that accounts for the backup.
            hasSecondId.set(true);
        }

        loadFirstAd(context, fistUnitId, container, adListener);
        if (hasSecondId.get()) {
            loadSecondAd(context, secondUnitId, container, adListener);
        }
    }

    /**
     * Clears the tick and the timeout, but leaves the delayed present on delayHandler untouched.
     */
    public void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public void show(Activity activity) {
        // Reset on every call, so a previous choice does not carry over when nothing has loaded.
        currentAd = null;
        if (firstLoaded.get()) {
            currentAd = firstAd;
        }

        if (secondAdEnabled.get()) {
            if (currentAd == null) {
                // Only the backup loaded, so it is chosen without any price comparison.
                currentAd = secondAd;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + getTimeout()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else {
                //需要判断ecpm
                double a = currentAd.getAdInfo().getPrice();
                double b = secondAd.getAdInfo().getPrice();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + a
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + b;
                // The comparison is strict. Prices 1.2 and 1.5 choose the backup, while equal
                // prices keep the primary.
                if (b > a) {
                    currentAd = secondAd;
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            }
        }

        if (currentAd != null) {
            // The chosen ad is refreshed and then attached to the activity. Presenting waits for
            // the delayed task below.
            currentAd.refresh();
            currentAd.attach(activity);
            // Defaults to an empty id when the ad has no request.
            String currentAdId = "";
            if (currentAd.getRequest() != null) {
                currentAdId = currentAd.getRequest().getUnitId();
            }
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentAdId;
            int storedSeconds = ConfigCache.getInstance().getStoredSeconds();
            // A stored value of -1 schedules no present, so the attached ad is never presented
            // from here.
            if (storedSeconds != -1) {
                //将标记时间干掉
                delayHandler.removeCallbacksAndMessages(null);
                // Any earlier pending present is cleared first. The long multiplication keeps
                // large second counts from overflowing int milliseconds.
                delayHandler.postDelayed(() -> onDelayedShow(storedSeconds), storedSeconds * 1000L);
            } else {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        } else {
            // Nothing has loaded, so a present scheduled by an earlier call is cancelled.
            delayHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 延迟显示广告处理
     */
    private void onDelayedShow(int runDelayTime) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + runDelayTime
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Reads currentAd when the delay runs, so it sees the latest choice made by show.
        if (currentAd != null) {
            currentAd.present();
        }
    }

    /**
     * 获取请求广告超时时间
     */
    public int getCachedTimeout() {
        // -1 marks the value as not yet fetched. The first call reads the manager and caches the
        // result for later calls.
        if (cachedTimeout == -1) {
            cachedTimeout = SplashTimeoutManager.getInstance().getTimeout();
        }
        return cachedTimeout;
    }

    /**
     * Should be set before loadAds and scheduleLoad, since events that arrive while it is null are
     * discarded.
     */
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null until show has selected a loaded ad.
     */
    public AdComponent getCurrentAd() {
        return currentAd;
    }
}
