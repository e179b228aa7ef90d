/*
 * Wraps the SDK's RewardVideoAd as an AdLoaderBase subclass: loadAd builds a new SDK ad with an
 * anonymous listener, configures it and starts the request, and showAd later plays it. The
 * listener forwards SDK events (show, click, close, finish, skip, loaded) to the inherited
 * adListener, each call guarded by a non-null check, and turns load or video download failures
 * into onLoadFailed followed by loadNext. The static helpers each read one field (logTag,
 * adListener, codeId or rewardVideoAd) or forward one call, and the listener reaches the outer
 * instance through them. rewardVideoAd is assigned only in loadAd, so showAd and loadSdkObject
 * need loadAd to have run first; bidding outcomes go back to the SDK on show (win) and in
 * onBiddingFailed (loss).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoAd extends AdLoaderBase {

    /**
     * Replaced by a fresh SDK object on every loadAd call and null before the first one;
     * onBiddingFailed checks for null, while showAd and loadSdkObject dereference it directly and
     * so require a prior loadAd.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * All arguments go unchanged to AdLoaderBase, which supplies the fields used below: context,
     * codeId, logTag and adListener.
     */
    public BaiduRewardVideoAd(Context context, AbstractToast slotConfig,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener2 callback, ViewConfig viewConfig
            , String positionId) {
        super(context, slotConfig, positionConfigItem, callback, viewConfig
                , positionId);
    }

    /**
     * Moves on to the next loader through the inherited loadNext. onAdFailed calls this after
     * setErrorMessage, so the failure is recorded before the next source is tried.
     */
    public static void refreshAd(BaiduRewardVideoAd instance) {
        // Each method here brackets its work with two currentTimeMillis readings and prints the
        // elapsed time only when it exceeds the fixed threshold; the value a method returns or the
        // call it forwards never depends on this check.
        long timestamp = System.currentTimeMillis();
        instance.loadNext();
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited logTag. getAdTag, getSkipTag, getShowTag, getVideoTag,
     * getDownloadFailTag, getLoadTag, getPlayTag, getClickTag and getAdFailTag read the same
     * field, so every log line from this loader carries one tag whatever event it reports.
     */
    public static String getSlotId(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same body as refreshAd, a plain loadNext call; it is the one used after a video download
     * failure, while refreshAd follows an ad load failure.
     */
    public static void retryLoad(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        instance.loadNext();
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited adListener, which may be null. Every AdListener2 getter in this class
     * reads that same field, so when a callback below null-checks through one getter and calls
     * through another, both refer to the same listener object.
     */
    public static AdListener2 getCloseCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getSkipTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getClickCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the SDK ad created by the latest loadAd, or null if loadAd has not run; the listener
     * callbacks use it to read the eCPM level.
     */
    public static RewardVideoAd getRewardAd(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        RewardVideoAd result = instance.rewardVideoAd;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getPlayCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getShowTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getShowCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getVideoTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getSkipCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getDownloadFailTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards the message to the inherited onLoadFailed. setDownloadErrorMessage has the same
     * body, so a video download failure is reported to the base class exactly like an ad load
     * failure.
     */
    public static void setErrorMessage(BaiduRewardVideoAd instance, String errorMessage) {
        long timestamp = System.currentTimeMillis();
        instance.onLoadFailed(errorMessage);
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getCloseCallbackRef(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setDownloadErrorMessage(BaiduRewardVideoAd instance, String errorMessage) {
        long timestamp = System.currentTimeMillis();
        instance.onLoadFailed(errorMessage);
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getDisplayCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getClickListenerRef(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getSkipListenerRef(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getPlayTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId, the same value loadAd passes to the RewardVideoAd constructor as the
     * placement to request, so the id logged in onAdShow is the one that was loaded.
     */
    public static String getPlacementId(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.codeId;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getLoadedCallback(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getClickTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getPlayCallbackRef(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdFailTag(BaiduRewardVideoAd instance) {
        long timestamp = System.currentTimeMillis();
        String result = instance.logTag;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The inner call resolves to the instance method setEcpm(Double) that the class inherits, not
     * to this two-argument static method, so there is no recursion; onVideoDownloadSuccess stores
     * the parsed price through it.
     */
    public static void setEcpm(BaiduRewardVideoAd instance, Double ecpm) {
        long timestamp = System.currentTimeMillis();
        instance.setEcpm(ecpm);
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long timestamp = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd
                .RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long timestamp = System.currentTimeMillis();
                // Logs the show, then notifies the caller's listener before reporting the bid, so
                // the caller learns of the impression even if the SDK object has gone.
                LogUtils.info(getShowTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowCallback(BaiduRewardVideoAd.this) != null) {
                    getDisplayCallback(BaiduRewardVideoAd.this).onAdShow();
                }
                if (getRewardAd(BaiduRewardVideoAd.this) != null) {
                    // Logs the source name, placement id and the SDK eCPM level together, making
                    // the bid that is about to be reported traceable in the log.
                    LogUtils.debugChunked(getAdTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                            new byte[]{}) + getSourceName() + StringDecoder.decode
                            (new byte[]{}, new byte[]{}) + getPlacementId(BaiduRewardVideoAd.this)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) +
                            getRewardAd(BaiduRewardVideoAd.this).getECPMLevel());
                    // Reports a bidding win to the SDK at show time, passing the ad's own eCPM
                    // level as the value; this happens once per onAdShow callback from the SDK.
                    getRewardAd(BaiduRewardVideoAd.this).biddingSuccess(getRewardAd(BaiduRewardVideoAd.this)
                            .getECPMLevel());
                }
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(getClickTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Forwards the click only when a listener is set; with no listener the click is
                // logged and dropped.
                if (getClickListenerRef(BaiduRewardVideoAd.this) != null) {
                    getClickCallback(BaiduRewardVideoAd.this).onAdClicked();
                }
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // The verification flag is not forwarded anywhere; callers learn of the outcome
                // only from onVideoFinish on completion and onAdClosed on close.
                long timestamp = System.currentTimeMillis();
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long timestamp = System.currentTimeMillis();
                // playScale is unused; the close is logged and passed on as a plain onAdClosed
                // with no information on how much was watched.
                LogUtils.info(getSlotId(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (getCloseCallback(BaiduRewardVideoAd.this) != null) {
                    getCloseCallbackRef(BaiduRewardVideoAd.this).onAdClosed();
                }
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long timestamp = System.currentTimeMillis();
                // The SDK reason is logged, stored through onLoadFailed and then loadNext runs.
                // The order matters: the failure is reported before the next loader starts, so a
                // state update in onLoadFailed is in place before the chain moves on.
                LogUtils.error(getAdFailTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + reason);
                setErrorMessage(BaiduRewardVideoAd.this, reason);
                refreshAd(BaiduRewardVideoAd.this);
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                // Only logs; load success reaches adListener from onVideoDownloadSuccess instead,
                // so the caller is told the ad is loaded only after the video download has
                // succeeded, not when the ad response first arrives.
                long timestamp = System.currentTimeMillis();
                LogUtils.info(getLoadTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(getPlayTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (getPlayCallback(BaiduRewardVideoAd.this) != null) {
                    getPlayCallbackRef(BaiduRewardVideoAd.this).onVideoFinish();
                }
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(getSkipTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (getSkipListenerRef(BaiduRewardVideoAd.this) != null) {
                    getSkipCallback(BaiduRewardVideoAd.this).onSkippedVideo();
                }
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long timestamp = System.currentTimeMillis();
                LogUtils.info(getVideoTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // When the inherited isTargetType is true, the SDK eCPM level string is converted
                // by parseRatio and stored with setEcpm. This runs before onAdLoaded is sent, so a
                // listener that reads the price on load sees the new value.
                if (isTargetType()) {
                    setEcpm(BaiduRewardVideoAd.this, parseRatio(getRewardAd(BaiduRewardVideoAd.this)
                            .getECPMLevel()));
                }
                // Load success is signalled here, after the price step above; without a listener
                // the ad is still loaded and can be shown.
                if (getLoadCallback(BaiduRewardVideoAd.this) != null) {
                    getLoadedCallback(BaiduRewardVideoAd.this).onAdLoaded();
                }
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long timestamp = System.currentTimeMillis();
                LogUtils.error(getDownloadFailTag(BaiduRewardVideoAd.this), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A download failure is handled as a load failure: the message goes to
                // onLoadFailed and retryLoad then calls loadNext, the same two steps as in
                // onAdFailed.
                setDownloadErrorMessage(BaiduRewardVideoAd.this, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                retryLoad(BaiduRewardVideoAd.this);
                long executionTime = System.currentTimeMillis() - timestamp;
                if (executionTime > 1712718274891L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // Every setter runs before load() so that it applies to this request. The app id comes
        // from the global AppSdkManager configuration, not from this loader's position config.
        rewardVideoAd.setAppSid(AppSdkManager.getConfig().getAppId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id, extra info and request parameters all come from methods inherited from
        // AdLoaderBase; buildRequestParams returns a builder, and build() is called here once per
        // request.
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getCustomData());
        rewardVideoAd.setRequestParameters(buildRequestParams().build());

        // Starts the request; success, failure and download results come back only through the
        // listener callbacks above, not through a return value.
        rewardVideoAd.load();
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long timestamp = System.currentTimeMillis();
        // The activity argument is unused; the SDK object plays the ad by itself. Calling this
        // before loadAd fails, as rewardVideoAd is still null.
        rewardVideoAd.show();
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        long timestamp = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is then told of the loss only when an SDK
        // ad exists, so a loader whose loadAd never ran skips the report.
        super.onBiddingFailed(adLoader);
        if (rewardVideoAd != null) {
            // The ratio label and the statistics map built from the loader passed in are logged
            // together with source and placement, then sent to the SDK through biddingFail.
            String ratio = getRatioLabel();
            HashMap params = buildStatMap(adLoader);
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(
                    new byte[]{}, new byte[]{}) + ratio + StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + params.toString());
            rewardVideoAd.biddingFail(ratio, params);
        }
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long timestamp = System.currentTimeMillis();
        // Adds nothing to the base readiness check; readiness follows whatever the base class
        // tracks from the onAdLoaded and failure paths.
        boolean result = super.isReady();
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads a nested internal object of the SDK ad through two reflected fields.
    @Override
    public Object loadSdkObject() throws Throwable {
        // Two nested field reads on the SDK ad; if either field is missing, ReflectUtils throws
        // and the error propagates through the declared throws Throwable. A null rewardVideoAd,
        // from no prior loadAd, also fails here.
        long timestamp = System.currentTimeMillis();
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long timestamp = System.currentTimeMillis();
        // Returns a fixed value, so code that branches on AdSourceType handles this loader as
        // FULL_VIDEO.
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long executionTime = System.currentTimeMillis() - timestamp;
        if (executionTime > 1712718274885L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
