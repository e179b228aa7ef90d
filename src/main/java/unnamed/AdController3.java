/*
 * Wraps one AdPositionLoader and fans its ad lifecycle events out to one replaceable listener plus
 * a list of added listeners. The constructor builds a forwarding AdEventListener and gives it to
 * the loader, so events the loader reports pass through it. loadAd and loadAdPreload first ask
 * AdCacheManager2 whether to load, and post a loader call to the main thread only when the answer
 * is false; they differ in the preload flag they set and in the loader method they post. The other
 * public methods delegate straight to the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告组件外观类，聚合输出
 */
public class AdController3 {
    /**
     * 业务层面的回调
     */
    private AdEventListener listener;

    /**
     * 广告业务加载组件
     */
    private final AdPositionLoader loader;

    /**
     * 监听列表
     */
    private final List<AdEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * True after loadAdPreload and false after loadAd; it is set before the cache manager receives
     * this controller, so isPreload reports which of the two started the current request.
     */
    private boolean preload = false;

    /**
     * Uses a fresh default ViewConfig and no business listener.
     */
    public AdController3(Context activityContext, @NonNull TextWrapper text) {
        this(activityContext, text, new ViewConfig());
    }

    public AdController3(Context activityContext, @NonNull TextWrapper text, ViewConfig config) {
        this(activityContext, text, config, null);
    }

    /**
     * The forwarding listener has to exist before the loader, because the loader takes it as a
     * constructor argument. It reads the loader field only when an event arrives.
     */
    public AdController3(Context activityContext, @NonNull TextWrapper text, ViewConfig config, AdEventListener eventListener) {
        this.listener = eventListener;
        // Each forwarded event goes first to listener, if it is non-null, and then to every entry
        // of listeners in insertion order. onAdTick, onAdEvent and onAdShowFailed have empty
        // bodies and reach nobody.
        AdEventListener cacheListener = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                String sourceText = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
                if (listener != null)
                    listener.onAdLoaded();
                // CopyOnWriteArrayList iterates over a snapshot. A listener added while an event
                // is being dispatched is therefore not called for that event, and no
                // ConcurrentModificationException is raised.
                for (AdListener2 l : listeners) {
                    l.onAdLoaded();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (listener != null)
                    listener.onSkippedVideo();
                for (AdListener2 l : listeners) {
                    l.onSkippedVideo();
                }
            }

            @Override
            public void onRewardFinish() {
                if (listener != null)
                    listener.onRewardFinish();
                for (AdListener2 l : listeners) {
                    l.onRewardFinish();
                }
            }

            @Override
            public void onAdTick() {

            }

            @Override
            public void onAdFailed(String msg) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                String sourceText = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
                if (listener != null)
                    listener.onAdFailed(msg);
                for (AdListener2 l : listeners) {
                    l.onAdFailed(msg);
                }
            }

            @Override
            public void onAdEvent(AdItem event) {

            }

            @Override
            public void onAdShow() {
                if (listener != null)
                    listener.onAdShow();
                for (AdListener2 l : listeners) {
                    l.onAdShow();
                }
            }

            @Override
            public void onAdPause() {
                if (listener != null)
                    listener.onAdPause();
                for (AdListener2 l : listeners) {
                    l.onAdPause();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null)
                    listener.onAdClicked();
                for (AdListener2 l : listeners) {
                    l.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null)
                    listener.onAdClosed();
                for (AdListener2 l : listeners) {
                    l.onAdClosed();
                }
            }

            @Override
            public void onAdResume() {
                if (listener != null)
                    listener.onAdResume();
                for (AdListener2 l : listeners) {
                    l.onAdResume();
                }
            }

            @Override
            public void onAdShowFailed(AdItem adItem) {

            }

            @Override
            public void onAdLoadError(AdItem event) {
                if (listener != null)
                    listener.onAdLoadError(event);
                for (AdEventListener l : listeners) {
                    l.onAdLoadError(event);
                }
            }
        };
        // Assigned last, after the forwarding listener is built; being final, it cannot be swapped
        // for another loader later.
        loader = new AdPositionLoader(activityContext, text, config, cacheListener);
    }

    public void loadAd() {
        preload = false;
        StringFog.decrypt(new byte[]{}, new byte[]{});
        String readableSourceName = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
        // An answer of true ends the work here. An answer of false posts initAndLoad to the main
        // thread, so the load runs there whatever thread the callback arrives on.
        AdCacheManager2.getInstance().preloadAd(this, new AdCallback<Boolean>() {
            @Override
            public void onResult(Boolean shouldLoad) {
                if (shouldLoad) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    String sourceText = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    String sourceText = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
                    ThreadDispatcher.postToMain(loader::initAndLoad);
                }
            }
        });
    }

    public void loadAdPreload() {
        preload = true;
        StringFog.decrypt(new byte[]{}, new byte[]{});
        String readableSourceName = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
        AdCacheManager2.getInstance().preloadAd(this, new AdCallback<Boolean>() {
            @Override
            public void onResult(Boolean shouldLoad) {
                if (shouldLoad) {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    String sourceText = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                    String sourceText = loader.getPositionId() + StringFog.decrypt(new byte[]{}, new byte[]{});
                    // Same decision as in loadAd, but posts refreshAndLoad instead of initAndLoad.
                    ThreadDispatcher.postToMain(loader::refreshAndLoad);
                }
            }
        });
    }

    public void pauseAd() {
        loader.initAndLoad();
    }

    public void resumeAd() {
        loader.showFailureToast();
    }

    /**
     * Replaces the single listener rather than adding to the list. Null is accepted, and every
     * dispatch checks for it.
     */
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Duplicates are not filtered, so a listener added twice receives each event twice.
     */
    public void addListener(AdEventListener l) {
        this.listeners.add(l);
    }

    public AdInfo2 getAdInfo() {
        return loader.getAdInfo();
    }

    public boolean isPreload() {
        return preload;
    }

    public void onAdDestroy() {
        loader.handleAdClosed();
    }

    /**
     * Makes the same loader call as destroyAd.
     */
    public void releaseAd() {
        loader.runInBackground();
    }

    public ViewConfig getAdConfig() {
        return loader.getViewConfig();
    }

    /**
     * Passes the caller's ViewConfig through. checkAd and showAdWithDefault call other loadAd
     * overloads of the loader.
     */
    public void showAd(Activity activity, ViewConfig config) {
        loader.loadAd(activity, config);
    }

    public void checkAd(Activity activity) {
        loader.loadAd(activity);
    }

    public String getSourceName() {
        return loader.getPositionId();
    }

    public void destroyAd() {
        loader.runInBackground();
    }

    /**
     * Uses the loader's int overload of loadAd with -1.
     */
    public void showAdWithDefault(Activity activity) {
        loader.loadAd(activity, -1);
    }

    public AdLoader getAdLoader() {
        return loader.getLoader();
    }
}
