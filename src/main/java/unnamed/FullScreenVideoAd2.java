/*
 * Loads and shows a full-screen video ad through the TT ad SDK as one loader in the BaseAdLoader
 * flow. requestAd builds an AdSlot with buildAdSlot and hands it to createNative() for loading. On
 * error it calls loadNext and then onLoadFailed. On load it stores the ad in videoAd, applies the
 * ad's media extra info, attaches a download tracker and a fresh interaction listener, and calls
 * onLoadSuccess only when an adListener is set. That listener forwards show, bar click, close,
 * completion and skip events to the inherited adListener and records shows and finishes in
 * AdShowRecorder. The static accessors each read one inherited field for the anonymous callbacks,
 * and many of them return the same field under different names.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Loader for a single full-screen video placement. Its state is the loaded ad and the listener
 * built for it, both set in the load callback. getAdSourceType reports this loader as
 * REWARD_VIDEO.
 */
public class FullScreenVideoAd2 extends BaseAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad stores the SDK's ad. showAd skips its work while this is
     * null, and loadSdkObject dereferences it.
     */
    public TTFullScreenVideoAd videoAd;

    /**
     * Rebuilt on every successful load, replacing the previous listener. It is registered on the
     * ad at load time and again in showAd, so both registrations use the same instance.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Forwards every argument unchanged to BaseAdLoader and adds no state of its own.
     */
    public FullScreenVideoAd2(Context context, AbstractToast adConfig, PositionConfigBean.PositionConfigItem baseStrategy, AdListener2 listener, ViewConfig reporter, String bidToken) {
        super(context, adConfig, baseStrategy, listener, reporter, bidToken);
    }

    /**
     * Returns the inherited logTag, which onError uses as its log tag. Like every accessor below,
     * it performs one field read, and the timing pair around it only drives the print.
     */
    public static String getPlacement(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag, used as the log tag in onSkippedVideo.
     */
    public static String getSkipTag(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the inherited adListener, on which onAdClose calls onAdClosed. It may be null, so
     * callers check before use.
     */
    public static AdListener2 getListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener. onAdVideoBarClick uses it only for its null check.
     */
    public static AdListener2 getVideoListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener, on which onAdVideoBarClick calls onAdClicked after the null check on the
     * same field.
     */
    public static AdListener2 getRewardListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag, used as the log tag in onVideoComplete.
     */
    public static String getSlotName(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the inherited adListener as is, and null passes through.
     */
    public static AdListener2 getAdLoadedListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Passes the message straight to the inherited onLoadFailed. onError calls it after
     * handleLoadFailure.
     */
    public static void reportError(FullScreenVideoAd2 ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId, not a bidding token. onError places it in its log message.
     */
    public static String getBidToken(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns codeId, which the load callback logs after positionId.
     */
    public static String getCodeId(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Casts the context's application context to Application for AdShowRecorder in
     * onVideoComplete. It dereferences context, so a null context throws here.
     */
    public static Application getApplication(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        Application value = (Application) ad.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener. onVideoComplete uses it only as the null check before
     * getCompleteListener.
     */
    public static AdListener2 getBarListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener, the null check in onSkippedVideo.
     */
    public static AdListener2 getSkipListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns positionId, logged by onAdShow.
     */
    public static String getBidTokenValue(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener, on which onSkippedVideo forwards onSkippedVideo.
     */
    public static AdListener2 getCloseListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag, the log tag for onAdClose.
     */
    public static String getPositionKey(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag, the log tag for onAdShow.
     */
    public static String getUnitKey(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener, on which onVideoComplete calls onVideoFinish.
     */
    public static AdListener2 getCompleteListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the inherited viewConfig, whose tag onAdShow passes to AdShowRecorder once
     * getReporterOrNull has shown it is non-null.
     */
    public static ViewConfig getReporter(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        ViewConfig value = ad.viewConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener. onAdShow uses it only for the null check before getShowCallback.
     */
    public static AdListener2 getShowListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns codeId, placed in the onError log message after positionId.
     */
    public static String getCodeKey(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener, the null check in onAdClose. That one check guards both dismissal calls
     * that follow it.
     */
    public static AdListener2 getCloseListenerOrNull(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener. The load callback calls onLoadSuccess only when this is non-null.
     */
    public static AdListener2 getClickListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns viewConfig for the null test in onAdShow. A null viewConfig makes the recorded tag
     * the empty string.
     */
    public static ViewConfig getReporterOrNull(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        ViewConfig value = ad.viewConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns codeId, logged by onAdShow after positionId.
     */
    public static String getCodeIdValue(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns positionId, logged by the load callback.
     */
    public static String getPlacementId(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener, on which onAdClose calls onAdDismissed before onAdClosed.
     */
    public static AdListener2 getFullListener(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag, the log tag for the no-argument cached callback.
     */
    public static String getCacheKey(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag, the log tag for the load callback.
     */
    public static String getLabel(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Calls the inherited loadNext. onError runs it before reportError, so the next load is
     * started before the failure is reported.
     */
    public static void handleLoadFailure(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, the log tag for onAdVideoBarClick.
     */
    public static String getTagName(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        String value = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns adListener, on which onAdShow calls onAdShow after the null check.
     */
    public static AdListener2 getShowCallback(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same cast as getApplication. onAdShow uses it to reach the AdShowRecorder instance.
     */
    public static Application getAppContext(FullScreenVideoAd2 ad) {
        long startTime = System.currentTimeMillis();
        Application value = (Application) ad.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // The slot is built again on each request, so the current codeId, bidAdm and
        // configureBuilder settings apply to this load.
        AdSlot slot = this.buildAdSlot();
        // The load result does not come back from this call. It arrives later in exactly one of
        // onError or onFullScreenVideoAdLoad, and a successful load may also raise the cached
        // callbacks.
        this.createNative().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long errorStart = System.currentTimeMillis();
                // Logs positionId, codeId, the error code and the SDK message, joined by fixed
                // text pieces, under logTag.
                LogUtils.error(FullScreenVideoAd2.getPlacement(FullScreenVideoAd2.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getBidToken(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getCodeKey(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Load failure first advances to the next source and only then reports the
                // failure. Keep this order if either step changes.
                FullScreenVideoAd2.handleLoadFailure(FullScreenVideoAd2.this);
                // The failure text is the numeric code, a fixed separator and the SDK message. For
                // example, code 20001 with message "no fill" becomes "20001", the separator, then
                // "no fill".
                FullScreenVideoAd2.reportError(FullScreenVideoAd2.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - errorStart;
                if (elapsed > 1712718275560L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStart = System.currentTimeMillis();
                LogUtils.info(FullScreenVideoAd2.getLabel(FullScreenVideoAd2.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getPlacementId(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getCodeId(FullScreenVideoAd2.this));
                // The ad must be stored before the next line, because applyExtras reads its media
                // extra info through this field.
                FullScreenVideoAd2.this.videoAd = ad;
                FullScreenVideoAd2.this.applyExtras(FullScreenVideoAd2.this.videoAd.getMediaExtraInfo());
                // A download tracker is attached at load time, and showAd attaches another new one
                // before display.
                FullScreenVideoAd2.this.videoAd.setDownloadListener(new AppDownloadTracker());
                // The listener's callbacks run against this loader's current fields, so a listener
                // changed on the base class after load still receives the events.
                FullScreenVideoAd2.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long showStart = System.currentTimeMillis();
                        LogUtils.info(FullScreenVideoAd2.getUnitKey(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getBidTokenValue(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.getCodeIdValue(FullScreenVideoAd2.this));
                        // The null check and the call read the same adListener field, so the call
                        // runs only when a listener is set.
                        if (FullScreenVideoAd2.getShowListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getShowCallback(FullScreenVideoAd2.this).onAdShow();
                        }

                        // A show is recorded even without an adListener. The tag is viewConfig's
                        // tag, or "" when viewConfig is null.
                        AdShowRecorder.getInstance(FullScreenVideoAd2.getAppContext(FullScreenVideoAd2.this)).onShow(FullScreenVideoAd2.getReporterOrNull(FullScreenVideoAd2.this) != null ? FullScreenVideoAd2.getReporter(FullScreenVideoAd2.this).getTag() : "");
                        long elapsed = System.currentTimeMillis() - showStart;
                        if (elapsed > 1712718275583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long clickStart = System.currentTimeMillis();
                        LogUtils.info(FullScreenVideoAd2.getTagName(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A click on the video bar reaches the listener as onAdClicked.
                        if (FullScreenVideoAd2.getVideoListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getRewardListener(FullScreenVideoAd2.this).onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - clickStart;
                        if (elapsed > 1712718275583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdClose() {
                        long closeStart = System.currentTimeMillis();
                        LogUtils.info(FullScreenVideoAd2.getPositionKey(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // On close, onAdDismissed and then onAdClosed fire on the same listener,
                        // in that order, only when a listener is set.
                        if (FullScreenVideoAd2.getCloseListenerOrNull(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getFullListener(FullScreenVideoAd2.this).onAdDismissed();
                            FullScreenVideoAd2.getListener(FullScreenVideoAd2.this).onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - closeStart;
                        if (elapsed > 1712718275583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        long completeStart = System.currentTimeMillis();
                        LogUtils.info(FullScreenVideoAd2.getSlotName(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion notifies the listener only if one is set, but
                        // AdShowRecorder.onFinish below runs in every case.
                        if (FullScreenVideoAd2.getBarListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getCompleteListener(FullScreenVideoAd2.this).onVideoFinish();
                        }

                        AdShowRecorder.getInstance(FullScreenVideoAd2.getApplication(FullScreenVideoAd2.this)).onFinish();
                        long elapsed = System.currentTimeMillis() - completeStart;
                        if (elapsed > 1712718275583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        long skipStart = System.currentTimeMillis();
                        LogUtils.info(FullScreenVideoAd2.getSkipTag(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is forwarded under the same name on adListener when it is
                        // non-null.
                        if (FullScreenVideoAd2.getSkipListener(FullScreenVideoAd2.this) != null) {
                            FullScreenVideoAd2.getCloseListener(FullScreenVideoAd2.this).onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - skipStart;
                        if (elapsed > 1712718275583L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                };
                // The listener is registered right away, so events reach it even if showAd is
                // never the path that displays the ad.
                FullScreenVideoAd2.this.videoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAd2.this.interactionListener);
                // With a null adListener, the ad is still stored and showAd can display it, but
                // onLoadSuccess is not called for this load.
                if (FullScreenVideoAd2.getClickListener(FullScreenVideoAd2.this) != null) {
                    FullScreenVideoAd2.this.onLoadSuccess();
                }

                long elapsed = System.currentTimeMillis() - loadStart;
                if (elapsed > 1712718275560L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                long cacheStart = System.currentTimeMillis();
                // The no-argument cached callback only logs under logTag.
                LogUtils.info(FullScreenVideoAd2.getCacheKey(FullScreenVideoAd2.this), this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - cacheStart;
                if (elapsed > 1712718275560L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd cachedAd) {
                long cacheStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - cacheStart;
                if (elapsed > 1712718275561L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Used by requestAd and getBiddingToken, so both use the same slot settings. Code id, a 500 by
     * 500 express size, deep-link support and orientation 1 are set before any subclass changes.
     */
    public final AdSlot buildAdSlot(){
        long t = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty is true for both null and "", so the bid payload is attached only when
        // it has at least one character.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // configureBuilder runs after the defaults and the bid, so anything it sets is applied on
        // top of them before build.
        configureBuilder(builder);
        AdSlot result = builder.build();
        long t1 = System.currentTimeMillis() - t;
        if (t1 > 1712718275575L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return super.isReady();
    }

    // Reads a JSON object out of the loaded ad's internals by reflection
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of videoAd, then a field of that value, then calls a no-argument method on
        // the result and returns it as a JSONObject. If videoAd is null or any member is absent,
        // an error is thrown to the caller, which the throws clause allows.
        JSONObject extraInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.videoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return extraInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Before a load has stored videoAd, or when no activity is given, the call does nothing
        // and no callback fires.
        if (this.videoAd != null && activity != null) {
            // The tracker and the interaction listener from the last load are re-registered just
            // before display.
            this.videoAd.setDownloadListener(new AppDownloadTracker());
            this.videoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Shows with the GAME_GIFT_BONUS scene constant and a null custom scene name.
            this.videoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, (String)null);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // Builds the same slot as requestAd, so the token is computed for the same code id and bid
        // payload.
        AdSlot slot = this.buildAdSlot();
        // Passes the slot to the SDK's ad manager with the arguments true and 8, and returns its
        // token unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(slot, true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return biddingToken;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports REWARD_VIDEO as this loader's source type, so any caller that branches on the
        // source type treats this full-screen loader as a reward video.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275575L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }
}
