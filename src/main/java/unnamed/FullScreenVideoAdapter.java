/*
 * Loads one full-screen video ad through the TTAdNative loader, keeps the loaded ad, and forwards
 * its lifecycle events to the AdListener2 held by the BaseAdLoader base. requestAd starts the
 * load. On success the ad is stored in fullScreenAd, given a download listener and an interaction
 * listener, and then onLoadSuccess is called. On failure it calls loadNext and then onLoadFailed.
 * showAd, loadSdkObject and the interaction callbacks all rely on fullScreenAd having been set by
 * a successful load. The many static accessors let the nested listener classes read base fields
 * such as logTag, codeId, positionId, adListener, viewConfig and context.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Full-screen video adapter built on BaseAdLoader, which supplies the loader, the slot, the
 * listener and the load-result hooks used here.
 */
public class FullScreenVideoAdapter extends BaseAdLoader {
    /**
     * Built once per successful load in onFullScreenVideoAdLoad and kept so showAd can attach it
     * again just before showing; it is null until a load succeeds.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * The ad returned by the most recent successful load; each later successful load replaces it,
     * and no shown method clears it. It stays null after a failed load, so showAd then does
     * nothing.
     */
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Passes every argument straight to the base constructor, so the slot config, position item,
     * listener, view config and payload all live in base fields that the static accessors below
     * read.
     */
    public FullScreenVideoAdapter(Context context, AbstractToast adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig adInfo, String payload) {
        super(context, adSlotConfig, positionConfigItem, adListener, adInfo, payload);
    }

    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // Loading is asynchronous: the loader reports back through the anonymous listener below,
        // and requestAd itself returns before any result arrives. buildAdSlot is supplied by the
        // base class and fixes what is requested.
        createNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // Inside this anonymous listener an unqualified toString() belongs to the listener
                // object, not to the adapter, so the log names the listener instance. The message
                // also carries codeId, positionId, the SDK error code and its message.
                LogUtils.error(getLogTag5(FullScreenVideoAdapter.this), toString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(FullScreenVideoAdapter.this)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPayload(FullScreenVideoAdapter.this)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before the failure is reported, so the base class can move on
                // before listeners hear of the error.
                resetAd(FullScreenVideoAdapter.this);
                // The failure text passed to onLoadFailed joins the numeric code and the message
                // with a separator, for example code 40001 followed by its SDK message.
                reportLoadError(FullScreenVideoAdapter.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275580L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                // Logs the same codeId and positionId pair as the error path, using the listener's
                // toString() as the prefix.
                LogUtils.info(getLogTag7(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getPlacementId3(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getPayload3(FullScreenVideoAdapter.this));
                // The ad is stored before anything else reads it. The interaction listener, showAd
                // and loadSdkObject all go through this field.
                fullScreenAd = ttFullScreenVideoAd;
                // The SDK's media extra info goes to the base class while the ad is fresh and
                // before success is reported, so anything derived from it is in place when
                // onLoadSuccess runs.
                applyExtras(ttFullScreenVideoAd.getMediaExtraInfo());
                // Each loaded ad gets its own new AppDownloadTracker for download events from the
                // ad.
                fullScreenAd.setDownloadListener(new AppDownloadTracker());
                // A new listener object is created per loaded ad and kept in the field, so the one
                // attached at show time is the one built for the current ad.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(getLogTag8(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The null check and the call use different accessors, but both read the
                        // same adListener field, so the check protects the call. A click is
                        // reported only as onAdClicked.
                        if (getAdListener13(FullScreenVideoAdapter.this) != null) getAdListener7(FullScreenVideoAdapter.this).onAdClicked();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(getLogTag4(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId2(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPayload2(FullScreenVideoAdapter.this));
                        // Reports the show to the listener, then records it with AdShowRecorder
                        // whether or not a listener exists.
                        if (getAdListener10(FullScreenVideoAdapter.this) != null) getAdListener6(FullScreenVideoAdapter.this).onAdShow();
                        // The recorder is keyed by the view config's tag. When viewConfig is null
                        // an empty string is passed instead, so a show is still recorded.
                        AdShowRecorder.getInstance(getAppContext2(FullScreenVideoAdapter.this)).onShow(getAdInfo2(FullScreenVideoAdapter.this) != null ? getAdInfo(FullScreenVideoAdapter.this).getTag() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(getLogTag2(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // onRewardFinish is always sent before onAdClosed, and both are skipped
                        // together when there is no listener.
                        if (getAdListener5(FullScreenVideoAdapter.this) != null) {
                            getAdListener8(FullScreenVideoAdapter.this).onRewardFinish();
                            getAdListener11(FullScreenVideoAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(getLogTag(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // onVideoFinish is only sent when a listener exists, but the
                        // AdShowRecorder finish on the next line runs in every case, which pairs
                        // it with the onShow recorded in onAdShow.
                        if (getAdListener(FullScreenVideoAdapter.this) != null)
                            getAdListener3(FullScreenVideoAdapter.this).onVideoFinish();
                        AdShowRecorder.getInstance(getAppContext(FullScreenVideoAdapter.this)).onFinish();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(getLogTag6(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A skip is forwarded as onSkippedVideo only, without the finish or close
                        // calls. Closing still arrives later through onAdClose.
                        if (getAdListener12(FullScreenVideoAdapter.this) != null) getAdListener4(FullScreenVideoAdapter.this).onSkippedVideo();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275560L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached here and again in showAd, so the current listener is in
                // place whichever way the ad is shown.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onLoadSuccess depends on adListener being non-null. With no listener the ad is
                // still stored and wired, but the base success hook is never called.
                if (getAdListener9(FullScreenVideoAdapter.this) != null) FullScreenVideoAdapter.this.onLoadSuccess();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275580L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(getLogTag3(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275580L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275580L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's raw JSON through the SDK's internal fields.
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad has loaded yet or the activity is null, nothing is shown and no listener
        // callback fires, so the caller gets no signal.
        if (fullScreenAd != null && activity != null) {
            // The stored listener is attached again before showing so that show, click, close,
            // complete and skip callbacks go to this adapter.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from the SDK's ad manager for the same slot buildAdSlot builds for
        // loading, so a token and a later load describe the same request. The true flag and the 8
        // are passed to the SDK unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return super.isReady();
    }

    /**
     * Static wrapper that lets the anonymous load listener reach onLoadFailed on the adapter with
     * the joined code and message text.
     */
    public static void reportLoadError(FullScreenVideoAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this only calls loadNext on the adapter. It is used on the error path
     * before the failure is reported.
     */
    public static void resetAd(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This and the other numbered getLogTag variants return the same logTag field and differ only
     * in name. The same holds within each of the other accessor groups below.
     */
    public static String getLogTag(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * getPayload and its numbered variants return positionId, which the log lines print after
     * codeId.
     */
    public static String getPayload(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getLogTag2(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Every getAdListener variant returns the one base adListener field, so any pair used as a
     * check and a call in the callbacks reads the same value at that moment.
     */
    public static AdListener2 getAdListener(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getLogTag3(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * getPlacementId and its numbered variants return codeId, the first identifier printed in the
     * load and show logs.
     */
    public static String getPlacementId(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getLogTag4(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getLogTag5(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener2(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getLogTag6(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener3(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener4(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getPayload2(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener5(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getPlacementId2(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static Application getAppContext(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        // The cast to Application relies on the context's application context being the app's
        // Application object, which AdShowRecorder.getInstance is given.
        Application value = (Application) adapter.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same as getAppContext; onAdShow uses this one and onVideoComplete uses the other, but both
     * hand AdShowRecorder the same application context.
     */
    public static Application getAppContext2(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        Application value = (Application) adapter.context.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener6(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener7(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener8(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener9(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns viewConfig, which may be null. onAdShow checks it through getAdInfo2 before reading
     * its tag through this accessor.
     */
    public static ViewConfig getAdInfo(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        ViewConfig value = adapter.viewConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener10(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getPayload3(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener11(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getLogTag7(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getPlacementId3(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getAdListener12(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Used only in onAdVideoBarClick as the null guard before getAdListener7 sends onAdClicked. It
     * reads the same field.
     */
    public static AdListener2 getAdListener13(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 value = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The null-check half of the viewConfig pair used in onAdShow. It reads the same field as
     * getAdInfo.
     */
    public static ViewConfig getAdInfo2(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        ViewConfig value = adapter.viewConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Supplies the log tag for the bar-click callback. Like its siblings, it returns logTag
     * unchanged.
     */
    public static String getLogTag8(FullScreenVideoAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
