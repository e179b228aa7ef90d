/*
 * Fans ad lifecycle callbacks out under the AdEventListener interface. Each callback goes first to
 * an optional primary listener and then to each non-null observer, in list order. Callbacks that
 * carry an AdItem, and show and load failures, reach only targets that also implement
 * AdEventListener, found by an instanceof check and a cast; the plain callbacks reach every
 * AdListener2. The no-argument onAdEvent wraps a fixed AdItem and routes through
 * onAdEvent(AdItem). Every method times itself with System.currentTimeMillis and prints only when
 * the elapsed time exceeds a fixed long constant. The primary can be swapped at any time with
 * setPrimary, while the observer list is set only at construction.
 */
package unnamed;

import java.util.List;

/**
 * 组合型 AdListener2：支持一个“主”监听与多个“观察者”监听同时被回调。
 *
 * <p>可通过 setPrimary 设置“主”listener。
 */
public class CompositeAdListener implements AdEventListener {
    /**
     * Called before any observer in every dispatch; null means only the observers are notified.
     */
    private AdListener2 primary;
    /**
     * Holds the caller's list by reference, so later additions or removals in that list change who
     * gets the next callback; a null list and null entries are skipped on dispatch.
     */
    private final List<AdListener2> listeners;

    /** 仅观察者 */
    public CompositeAdListener(List<AdListener2> observers) {
        // Delegates with a null primary, so only the observers are notified.
        this(null, observers);
    }

    /** 主 + 可选观察者 */
    public CompositeAdListener(
            AdListener2 primary, List<AdListener2> observers) {
        this.primary = primary;
        this.listeners = observers;
    }

    /**
     * Replaces the primary used by all later dispatches; passing null leaves only the observers.
     */
    public void setPrimary(AdListener2 primary) {
        long startMs = System.currentTimeMillis();
        this.primary = primary;
        long durMs = System.currentTimeMillis() - startMs;
        // The print runs only when the elapsed milliseconds exceed this long constant; the same
        // guard ends every dispatch method below.
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdEvent() {
        long startMs = System.currentTimeMillis();
        // Wraps the event in an AdItem with number -500 and empty text and forwards it to
        // onAdEvent(AdItem), so AdEventListener targets get this item and every target also gets
        // its no-argument onAdEvent.
        AdItem dispatch = new AdItem();
        dispatch.setNumber(-500);
        dispatch.setText("");
        onAdEvent(dispatch);
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdShow() {
        long startMs = System.currentTimeMillis();
        // The primary is notified first, then the observers. Nothing here catches, so if any
        // listener throws, the ones after it are not called and the timing print is skipped; the
        // same holds in every dispatch method.
        if (primary != null) {
            primary.onAdShow();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdShow();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdLoaded() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onAdLoaded();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdLoaded();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdFailed(String errorMessage) {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onAdFailed(errorMessage);
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdFailed(errorMessage);
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdClosed() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onAdClosed();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdClosed();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdClicked() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onAdClicked();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdClicked();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdPause() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onAdPause();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdPause();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdResume() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onAdResume();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdResume();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onSkippedVideo();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onSkippedVideo();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onRewardFinish();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onRewardFinish();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdReset() {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            primary.onAdReset();
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                if (l != null) l.onAdReset();
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdShowFailed(AdItem eventType) {
        long startMs = System.currentTimeMillis();
        // Only targets that implement AdEventListener can take an AdItem, so a primary or observer
        // that is only an AdListener2 gets no call for this event.
        if (primary != null && primary instanceof AdEventListener) {
            ((AdEventListener) primary).onAdShowFailed(eventType);
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                // 检查l是否为非空且是否是AdEventListener的实例
                if (l != null && l instanceof AdEventListener) {
                    ((AdEventListener) l).onAdShowFailed(eventType);
                }
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdEvent(AdItem adItem) {
        long startMs = System.currentTimeMillis();
        if (primary != null) {
            // A primary that implements AdEventListener gets the AdItem call and then the
            // no-argument call; any other primary gets only the no-argument call.
            if (primary instanceof AdEventListener) {
                ((AdEventListener) primary).onAdEvent(adItem);
            }
            if (primary != null) {
                primary.onAdEvent();
            }
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                // 检查l是否为非空且是否是AdEventListener的实例
                if (l != null) {
                    if (l instanceof AdEventListener) {
                        ((AdEventListener) l).onAdEvent(adItem);
                    }
                    // Runs for every non-null observer, after the AdItem call where there is one.
                    l.onAdEvent();
                }
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdLoadError(AdItem adItem) {
        long startMs = System.currentTimeMillis();
        // As in onAdShowFailed, load errors reach only AdEventListener targets.
        if (primary != null && primary instanceof AdEventListener) {
            ((AdEventListener) primary).onAdLoadError(adItem);
        }
        if (listeners != null) {
            for (AdListener2 l : listeners) {
                // 检查l是否为非空且是否是AdEventListener的实例
                if (l != null && l instanceof AdEventListener) {
                    ((AdEventListener) l).onAdLoadError(adItem);
                }
            }
        }
        long durMs = System.currentTimeMillis() - startMs;
        if (durMs > 1712718275181L) {
            System.out.println(durMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
