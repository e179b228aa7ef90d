package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reward video ad backed by the Kuaishou SDK.
 */
public class RewardVideoAdImpl2 extends KsBiddingAd {

    /**
     * Holds the first ad from the most recent successful load; it stays null until
     * onRewardVideoAdLoad stores one, and both showAd and loadSdkObject read it.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key for this instance's rules in AdActivityManager; showAd registers it, and the video play
     * start or play error callback releases it.
     */
    private String adKey;

    /**
     * Built once in the constructor with a single entry and handed to AdActivityManager together
     * with adKey each time showAd runs.
     */
    private ArrayList<String> adKeys;

    /**
     * Everything is passed to KsBiddingAd first; then adKey is formed by appending the position
     * type and this object's hashCode to a decoded prefix, so two instances for the same position
     * type still get different keys because their hash codes differ.
     */
    public RewardVideoAdImpl2(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem positionId, AdListener2 listener, ViewConfig viewConfig, String bid) {
        super(context, abstractToast, positionId, listener, viewConfig, bid);
        adKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId.getAdPositionType() + this.hashCode();
        adKeys = new ArrayList<>();
        adKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Loading is handed to runWhenSdkReady, which decides when loadRewardVideoAd runs; the result
     * arrives later through the load listener, not through this method's return.
     */
    @Override
    public void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenSdkReady(this::loadRewardVideoAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275478L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request from buildScene() and asks the Kuaishou load manager for a reward video;
     * success, failure and the result notification each come back through one of the three
     * callbacks below.
     */
    private void loadRewardVideoAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {

            // On a load error the failure is logged, loadNext is called, and only then is
            // onLoadFailed told, with the code and message joined into one string.
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.error(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                RewardVideoAdImpl2.this.loadNext();
                RewardVideoAdImpl2.this.onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275478L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only times itself; ads delivered here are not stored, so the ad used for showing
            // comes only from onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275478L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Treats a null list, an empty list or a null first element as a failure and takes the
            // same loadNext then onLoadFailed path as onError.
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils.error(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    RewardVideoAdImpl2.this.loadNext();
                    RewardVideoAdImpl2.this.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept; any further ads in the list are ignored.
                    RewardVideoAdImpl2.this.rewardVideoAd = adList.get(0);
                    RewardVideoAdImpl2 rewardVideoAdImpl = RewardVideoAdImpl2.this;
                    // The media extra info goes to handleExtraData before success is reported, so
                    // that data is already handled when onLoadSuccess runs.
                    rewardVideoAdImpl.handleExtraData(RewardVideoAdImpl2.this.rewardVideoAd.getMediaExtraInfo());
                    // With no listener set, the ad is still stored but onLoadSuccess is not
                    // called.
                    if (RewardVideoAdImpl2.this.adListener != null) {
                        RewardVideoAdImpl2.this.onLoadSuccess();
                    }
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275478L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275478L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field, named by a decoded string, from the loaded SDK ad through reflection
     * and returns it cast to AdInfo. It needs a loaded ad, or the first call fails with a
     * NullPointerException. getDeclaredField looks only at the ad's own runtime class, so a field
     * declared in a superclass gives NoSuchFieldException. A value of another type gives
     * ClassCastException, and every such exception reaches the caller through the declared
     * Throwable.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(rewardVideoAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275478L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * An AdEventListener gets both the code and the message wrapped in an AdItem; any other
     * listener gets only the message through onAdFailed; with no listener the error is dropped.
     */
    public void reportError(int errorCode, String errorMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof AdEventListener) {
                ((AdEventListener) adListener).onAdLoadError(new AdItem(errorCode, errorMsg));
            } else {
                adListener.onAdFailed(errorMsg);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275478L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing happens, and no callback fires, unless an ad is loaded, the SDK reports it enabled,
     * and an activity is given. The interaction listener is attached before showRewardVideoAd so
     * that playback events reach it.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdImpl2.this.adListener != null) {
                        // The statistics enabled flag is refreshed from AdActivityManager's press
                        // state right before the click is forwarded.
                        RewardVideoAdImpl2.this.statistics.setEnabled(AdActivityManager.getInstance().getPressStationary());
                        RewardVideoAdImpl2.this.adListener.onAdClicked();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType);
                    // Only extra reward type 1 is forwarded, as an empty AdItem event, and only to
                    // an AdEventListener; every other type is just logged as a warning.
                    if (extraRewardType == 1) {
                        if (RewardVideoAdImpl2.this.adListener != null && RewardVideoAdImpl2.this.adListener instanceof AdEventListener) {
                            ((AdEventListener) RewardVideoAdImpl2.this.adListener).onAdEvent(new AdItem());
                        }
                    } else {
                        LogUtils.warn(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + extraRewardType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Dismissing the page refreshes the statistics flag and then fires both
                    // onAdDismissed and onAdClosed, in that order.
                    if (RewardVideoAdImpl2.this.adListener != null) {
                        RewardVideoAdImpl2.this.statistics.setEnabled(AdActivityManager.getInstance().getPressStationary());
                        RewardVideoAdImpl2.this.adListener.onAdDismissed();
                        RewardVideoAdImpl2.this.adListener.onAdClosed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Step progress (remaining and total counts) is not forwarded.
                @Override
                public void onRewardStepVerify(int remainCount, int totalCount) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Reward verification maps to onRewardFinish, separate from onVideoPlayEnd, which
                // reports the video finishing.
                @Override
                public void onRewardVerify() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdImpl2.this.adListener != null) {
                        RewardVideoAdImpl2.this.adListener.onRewardFinish();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The rule for adKey is released first so a failed playback does not leave it
                    // registered. The failure then goes out twice: through onLoadFailed with
                    // "what", a separator and "extra" as text, and through reportError with what
                    // as the code.
                    AdActivityManager.getInstance().releaseRule(RewardVideoAdImpl2.this.adKey);
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    RewardVideoAdImpl2.this.onLoadFailed(what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    RewardVideoAdImpl2.this.reportError(what, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The result of releaseRule becomes the statistics visible flag. The
                    // statistics body is then checked for a duplicate under a decoded event name,
                    // and that result is stored as the flag before onAdShow fires.
                    boolean releaseRule = AdActivityManager.getInstance().releaseRule(RewardVideoAdImpl2.this.adKey);
                    RewardVideoAdImpl2.this.statistics.setVisible(releaseRule);
                    boolean isDuplicateEvent = AdActivityManager.getInstance().isDuplicateEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), RewardVideoAdImpl2.this.statistics.getBody());
                    RewardVideoAdImpl2.this.statistics.setFlag(isDuplicateEvent);
                    if (RewardVideoAdImpl2.this.adListener != null) {
                        RewardVideoAdImpl2.this.adListener.onAdShow();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A skip maps to onSkippedVideo; the play duration is not passed on.
                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdImpl2.this.adListener != null) {
                        RewardVideoAdImpl2.this.adListener.onSkippedVideo();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Normal end of playback maps to onVideoFinish.
                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(RewardVideoAdImpl2.this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (RewardVideoAdImpl2.this.adListener != null) {
                        RewardVideoAdImpl2.this.adListener.onVideoFinish();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275478L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Playback is forced to portrait.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 leaves the SDK default; 1 mutes the video, any other value enables sound
            if (soundMode != 0) {
                playConfig.setVideoSoundEnable(soundMode != 1);
            }
            // The rules are registered just before showing so they already exist when
            // onVideoPlayStart or onVideoPlayError calls releaseRule on adKey.
            AdActivityManager.getInstance().setActivityRules(adKey, adKeys);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275478L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true whether or not an ad has been loaded; showAd does its own check for a loaded,
     * enabled ad.
     */
    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275478L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always allows a retry; there is no limit on attempts here.
     */
    @Override
    public boolean canRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275478L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
