/*
 * Wraps the ad SDK's RewardVideoAd as one loader source for a reward-video slot, turning the SDK's
 * callbacks into calls on the shared AdListener2 and into the base loader's failure, fallback and
 * price hooks. loadAd builds a fresh RewardVideoAd around an anonymous listener, configures it and
 * starts the load, and showAd later plays that same instance. The many static helpers each read
 * one inherited field (adListener, logTag, codeId) or forward one call (onLoadFailed, loadNext,
 * setEcpm) for a given source, and the anonymous listener reaches the outer object only through
 * them. Bidding is supported: a shown ad reports bidding success with its own ECPM level, and a
 * lost auction reports bidding failure with the winner's statistics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * A reward-video source whose whole life runs through one RewardVideoAd instance: it is created in
 * loadAd, shown in showAd, read in onBiddingFailed and loadSdkObject. The inherited fields
 * context, codeId, logTag and adListener are read at call time, so any later change to them in the
 * base shows up in the callbacks.
 */
public class RewardVideoAdSource extends AdLoaderBase {

    /**
     * Stays null until loadAd runs, and each loadAd call replaces it with a new instance. showAd
     * calls show on it with no null check, so loadAd must run first; onBiddingFailed checks for
     * null and skips the SDK report when no ad was built.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to AdLoaderBase unchanged. Nothing SDK-related is created here,
     * because the ad object is only built when loadAd runs.
     */
    public RewardVideoAdSource(
            Context context,
            AbstractToast slotConfig,
            PositionConfigBean.PositionConfigItem sourceConfig,
            AdListener2 listener,
            ViewConfig viewConfig,
            String appId
    ) {
        super(context, slotConfig, sourceConfig, listener, viewConfig, appId);
    }

    /**
     * Records a load failure on the given source through onLoadFailed. onAdFailed calls it just
     * before fallbackAfterFailure, so the failure is recorded before the next source is tried.
     */
    public static void failWithMessage(RewardVideoAdSource source, String message) {
        // Each helper brackets its work with two clock reads and prints the elapsed milliseconds
        // with a decoded suffix only when the difference exceeds the constant. The work between
        // the reads always runs and its result is returned either way.
        long _tempoStart = System.currentTimeMillis();
        source.onLoadFailed(message);
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns the source's adListener as it is at call time, which may be null. onAdSkip checks
     * the listener through getListener8 and then calls onSkippedVideo on the value returned here,
     * so the field is read twice.
     */
    public static AdListener2 getListener9(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274880L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns the source's logTag. onAdFailed uses it to tag the error line it writes before the
     * failure and fallback steps.
     */
    public static String getLogTag11(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns the source's logTag for the info line that onAdLoaded writes before it reports a
     * price or notifies the listener.
     */
    public static String getLogTag3(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns the source's current RewardVideoAd, or null before loadAd. onAdShow and onAdLoaded
     * call it each time they need the ad, rather than holding a local copy, so they always see the
     * latest instance.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd = source.rewardVideoAd;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return rewardVideoAd;
    }

    /**
     * Returns the logTag that onRewardVerify uses to log the verification flag it received.
     */
    public static String getLogTag2(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274880L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns the logTag used by onAdClose to log the close before the listener is told.
     */
    public static String getLogTag10(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns adListener for the onAdShow path. getListener7 does the null check and this value
     * receives onAdShow.
     */
    public static AdListener2 getListener12(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for the null check in onAdSkip. The call itself goes through
     * getListener9.
     */
    public static AdListener2 getListener8(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for playCompletion, which calls onVideoFinish on it after getListener4
     * has confirmed that it is not null.
     */
    public static AdListener2 getListener15(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns the logTag used by onVideoDownloadSuccess. That callback only logs and notifies
     * nobody.
     */
    public static String getLogTag1(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns the logTag for the chunked debug line in onAdShow, which joins the source name, the
     * code id and the ECPM level.
     */
    public static String getLogTag6(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns the logTag for the extra info line that onRewardVerify writes only on the success
     * branch.
     */
    public static String getLogTag4(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274880L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns adListener for the outer null check in onRewardVerify. Both the success and the
     * failure branch sit inside that check, so a null listener skips both.
     */
    public static AdListener2 getListener1(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274880L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for the failure branch of onRewardVerify. It is called twice there, once
     * for the instanceof test and once for the cast and call, so the field is read on each call.
     */
    public static AdListener2 getListener5(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274880L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for the null check in onAdClick. The click is then delivered through
     * getListener13.
     */
    public static AdListener2 getListener2(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Records a load failure when the video download fails. onVideoDownloadFailed passes a fixed
     * decoded message, unlike onAdFailed, which passes the SDK's own error text.
     */
    public static void failDownloadWithMessage(RewardVideoAdSource source, String message) {
        long _tempoStart = System.currentTimeMillis();
        source.onLoadFailed(message);
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns adListener for the null check in onAdShow. That check guards only the listener call
     * and not the bidding-success report that follows.
     */
    public static AdListener2 getListener7(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for the null check in playCompletion.
     */
    public static AdListener2 getListener4(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for onAdClose, which calls onAdDismissed on it before onAdClosed is sent
     * through getListener16.
     */
    public static AdListener2 getListener14(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns the logTag that onAdClick uses before it forwards the click.
     */
    public static String getLogTag9(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Moves on to the next source by calling loadNext after a download failure.
     * onVideoDownloadFailed calls it only after failDownloadWithMessage, so the failure is
     * recorded first.
     */
    public static void fallbackAfterDownloadFailure(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        source.loadNext();
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns the logTag for the first info line of onAdShow.
     */
    public static String getLogTag8(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns adListener for the success branch of onRewardVerify, which calls onRewardFinish on
     * it.
     */
    public static AdListener2 getListener10(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274880L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for onAdClick, which calls onAdClicked on it.
     */
    public static AdListener2 getListener13(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for the second notification in onAdClose. onAdClosed always comes after
     * onAdDismissed on the same listener.
     */
    public static AdListener2 getListener16(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns the logTag that onAdSkip uses.
     */
    public static String getLogTag7(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Returns the logTag that playCompletion uses.
     */
    public static String getLogTag15(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Calls loadNext after an SDK load error, always after failWithMessage has recorded the
     * failure for this source.
     */
    public static void fallbackAfterFailure(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        source.loadNext();
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns adListener for the null check in onAdLoaded. That check runs after any price has
     * been stored, so the price is set even when no listener is present.
     */
    public static AdListener2 getListener6(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for the null check in onAdClose. Both close notifications depend on this
     * one check.
     */
    public static AdListener2 getListener3(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns adListener for onAdLoaded, which calls onAdLoaded on it.
     */
    public static AdListener2 getListener11(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        AdListener2 listener = source.adListener;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return listener;
    }

    /**
     * Returns the logTag that onVideoDownloadFailed uses for its error line.
     */
    public static String getLogTag5(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String logTag = source.logTag;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logTag;
    }

    /**
     * Stores the bid price on the source through setEcpm. The primitive double that onAdLoaded
     * computes is boxed into a Double here.
     */
    public static void reportPrice(RewardVideoAdSource source, Double price) {
        long _tempoStart = System.currentTimeMillis();
        source.setEcpm(price);
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns the source's codeId. onAdShow uses it in its debug line; the SDK request itself
     * reads the field directly in loadAd.
     */
    public static String getCodeId(RewardVideoAdSource source) {
        long _tempoStart = System.currentTimeMillis();
        String codeId = source.codeId;
        long _tempoEnd = System.currentTimeMillis();
        if ((_tempoEnd - _tempoStart) > 1712718274879L) {
            System.out.println(((_tempoEnd - _tempoStart) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return codeId;
    }

    /**
     * Replaces any earlier ad with a new RewardVideoAd bound to this context and code id, then
     * applies the app id, download policy, user id, extra info and request parameters. Only after
     * all of that does it call load, so the request carries every setting. Results arrive later
     * through the anonymous listener, not through a return value.
     */
    @Override
    public void loadAd() {
        long _tempoStart96 = System.currentTimeMillis();
        this.rewardVideoAd = new RewardVideoAd(this.context, this.codeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long _tempoStart97 = System.currentTimeMillis();
                LogUtils.info(getLogTag8(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListener7(RewardVideoAdSource.this) != null) {
                    getListener12(RewardVideoAdSource.this).onAdShow();
                }
                // Guards getECPMLevel and biddingSuccess, which both dereference the ad. This
                // check is separate from the listener check, so the bidding report is sent even
                // when no listener is set.
                if (getRewardVideoAd(RewardVideoAdSource.this) != null) {
                    LogUtils.debugChunked(getLogTag6(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdSource.this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(RewardVideoAdSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoAdSource.this).getECPMLevel());
                    // Passes the ECPM level back unchanged, so the price reported as winning is
                    // the one the SDK gave for this ad.
                    getRewardVideoAd(RewardVideoAdSource.this).biddingSuccess(getRewardVideoAd(RewardVideoAdSource.this).getECPMLevel());
                }
                long _tempoEnd97 = System.currentTimeMillis();
                if ((_tempoEnd97 - _tempoStart97) > 1712718274894L) {
                    System.out.println(((_tempoEnd97 - _tempoStart97) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdClick() {
                long _tempoStart98 = System.currentTimeMillis();
                LogUtils.info(getLogTag9(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListener2(RewardVideoAdSource.this) != null) {
                    getListener13(RewardVideoAdSource.this).onAdClicked();
                }
                long _tempoEnd98 = System.currentTimeMillis();
                if ((_tempoEnd98 - _tempoStart98) > 1712718274894L) {
                    System.out.println(((_tempoEnd98 - _tempoStart98) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdClose(float v) {
                long _tempoStart99 = System.currentTimeMillis();
                LogUtils.info(getLogTag10(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListener3(RewardVideoAdSource.this) != null) {
                    getListener14(RewardVideoAdSource.this).onAdDismissed();
                    getListener16(RewardVideoAdSource.this).onAdClosed();
                }
                long _tempoEnd99 = System.currentTimeMillis();
                if ((_tempoEnd99 - _tempoStart99) > 1712718274894L) {
                    System.out.println(((_tempoEnd99 - _tempoStart99) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long _tempoStart100 = System.currentTimeMillis();
                LogUtils.error(getLogTag11(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                failWithMessage(RewardVideoAdSource.this, s);
                fallbackAfterFailure(RewardVideoAdSource.this);
                long _tempoEnd100 = System.currentTimeMillis();
                if ((_tempoEnd100 - _tempoStart100) > 1712718274894L) {
                    System.out.println(((_tempoEnd100 - _tempoStart100) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void playCompletion() {
                long _tempoStart101 = System.currentTimeMillis();
                LogUtils.info(getLogTag15(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListener4(RewardVideoAdSource.this) != null) {
                    getListener15(RewardVideoAdSource.this).onVideoFinish();
                }
                long _tempoEnd101 = System.currentTimeMillis();
                if ((_tempoEnd101 - _tempoStart101) > 1712718274894L) {
                    System.out.println(((_tempoEnd101 - _tempoStart101) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long _tempoStart102 = System.currentTimeMillis();
                LogUtils.info(getLogTag1(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long _tempoEnd102 = System.currentTimeMillis();
                if ((_tempoEnd102 - _tempoStart102) > 1712718274894L) {
                    System.out.println(((_tempoEnd102 - _tempoStart102) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onRewardVerify(boolean success) {
                long _tempoStart103 = System.currentTimeMillis();
                LogUtils.info(getLogTag2(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
                if (getListener1(RewardVideoAdSource.this) != null) {
                    if (success) {
                        LogUtils.info(getLogTag4(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getListener10(RewardVideoAdSource.this).onRewardFinish();
                    } else if (getListener5(RewardVideoAdSource.this) instanceof AdEventListener) {
                        ((AdEventListener) getListener5(RewardVideoAdSource.this)).onAdLoadError(new AdItem(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long _tempoEnd103 = System.currentTimeMillis();
                if ((_tempoEnd103 - _tempoStart103) > 1712718274894L) {
                    System.out.println(((_tempoEnd103 - _tempoStart103) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdLoaded() {
                long _tempoStart104 = System.currentTimeMillis();
                LogUtils.info(getLogTag3(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isTargetType()) {
                    // getRewardVideoAd is dereferenced directly here with no null check. It holds
                    // the instance built by loadAd, because this callback belongs to that
                    // instance.
                    final double price = parseRatio(getRewardVideoAd(RewardVideoAdSource.this).getECPMLevel());
                    reportPrice(RewardVideoAdSource.this, price);
                }
                if (getListener6(RewardVideoAdSource.this) != null) {
                    getListener11(RewardVideoAdSource.this).onAdLoaded();
                }
                long _tempoEnd104 = System.currentTimeMillis();
                if ((_tempoEnd104 - _tempoStart104) > 1712718274894L) {
                    System.out.println(((_tempoEnd104 - _tempoStart104) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long _tempoStart105 = System.currentTimeMillis();
                LogUtils.error(getLogTag5(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                failDownloadWithMessage(RewardVideoAdSource.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                fallbackAfterDownloadFailure(RewardVideoAdSource.this);
                long _tempoEnd105 = System.currentTimeMillis();
                if ((_tempoEnd105 - _tempoStart105) > 1712718274894L) {
                    System.out.println(((_tempoEnd105 - _tempoStart105) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long _tempoStart106 = System.currentTimeMillis();
                LogUtils.info(getLogTag7(RewardVideoAdSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListener8(RewardVideoAdSource.this) != null) {
                    getListener9(RewardVideoAdSource.this).onSkippedVideo();
                }
                long _tempoEnd106 = System.currentTimeMillis();
                if ((_tempoEnd106 - _tempoStart106) > 1712718274894L) {
                    System.out.println(((_tempoEnd106 - _tempoStart106) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, false);
        // The local alias refers to the same object as the field. The app id comes from
        // AppSdkManager's config, not from the appId given to the constructor.
        RewardVideoAd ad = this.rewardVideoAd;
        ad.setAppSid(AppSdkManager.getConfig().getAppId());
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        this.rewardVideoAd.setUserId(this.getUserId());
        this.rewardVideoAd.setExtraInfo(getCustomData());
        // The request parameters are built by the base helper and attached before load, so the
        // request uses them.
        final RequestParameters params = buildRequestParams().build();
        this.rewardVideoAd.setRequestParameters(params);
        this.rewardVideoAd.load();
        long _tempoEnd96 = System.currentTimeMillis();
        if ((_tempoEnd96 - _tempoStart96) > 1712718274880L) {
            System.out.println(((_tempoEnd96 - _tempoStart96) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long _tempoStart107 = System.currentTimeMillis();
        this.rewardVideoAd.show();
        long _tempoEnd107 = System.currentTimeMillis();
        if ((_tempoEnd107 - _tempoStart107) > 1712718274880L) {
            System.out.println(((_tempoEnd107 - _tempoStart107) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean supportsBidding() {
        long _tempoStart108 = System.currentTimeMillis();
        long _tempoEnd108 = System.currentTimeMillis();
        if ((_tempoEnd108 - _tempoStart108) > 1712718274880L) {
            System.out.println(((_tempoEnd108 - _tempoStart108) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return true;
    }

    @Override
    public void onBiddingFailed(AdLoader winner) {
        long _tempoStart109 = System.currentTimeMillis();
        super.onBiddingFailed(winner);
        if (rewardVideoAd != null) {
            String ecpmLevel = getRatioLabel();
            // The map comes from the base helper for the given winner and is passed raw to
            // biddingFail. Its toString is what appears in the debug line above.
            HashMap params = buildStatMap(winner);
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            rewardVideoAd.biddingFail(ecpmLevel, params);
        }
        long _tempoEnd109 = System.currentTimeMillis();
        if ((_tempoEnd109 - _tempoStart109) > 1712718274880L) {
            System.out.println(((_tempoEnd109 - _tempoStart109) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean isReady() {
        // Adds nothing to the base readiness check. Whether the ad is loaded is decided entirely
        // by AdLoaderBase.
        long _tempoStart110 = System.currentTimeMillis();
        boolean readyToShow = super.isReady();
        long _tempoEnd110 = System.currentTimeMillis();
        if ((_tempoEnd110 - _tempoStart110) > 1712718274880L) {
            System.out.println(((_tempoEnd110 - _tempoStart110) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return readyToShow;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long _tempoStart111 = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long _tempoEnd111 = System.currentTimeMillis();
        if ((_tempoEnd111 - _tempoStart111) > 1712718274880L) {
            System.out.println(((_tempoEnd111 - _tempoStart111) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return type;
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long _tempoStart112 = System.currentTimeMillis();
        // Reaches the SDK's internal ad object through two reflected fields
        Object object = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // Reads the second field from the object found by the first hop, so the order of the two
        // steps matters.
        Object instance = ReflectUtils.reflect(object).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long _tempoEnd112 = System.currentTimeMillis();
        if ((_tempoEnd112 - _tempoStart112) > 1712718274880L) {
            System.out.println(((_tempoEnd112 - _tempoStart112) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return instance;
    }
}
