/*
 * Loads one feed ad through the ad SDK's TTAdNative and plugs it into the BaseAdLoader flow.
 * requestAd sends the slot from buildAdSlot. On success the first ad is kept in feedAd, wrapped as
 * a CsjNativeAd in nativeAdItem and reported through onLoadSuccess. An error or an empty list
 * calls loadNext and then onLoadFailed. getBiddingToken builds the same kind of slot,
 * loadSdkObject reads data out of the loaded ad and so needs a successful load first, and destroy
 * releases the ad; the static helpers read or set inherited fields for the anonymous listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtFeedAdLoader extends BaseAdLoader {

    /**
     * Set from the first ad in onFeedAdLoad and cleared by destroy, so it is null before a load
     * and after destroy; loadSdkObject reads it.
     */
    public TTFeedAd feedAd;

    public TtFeedAdLoader(Context context, AbstractToast abstractToast,
            PositionConfigBean.PositionConfigItem currentPositionBean, AdListener2 adInteractionHolder,
            ViewConfig viewConfig, String sourceConfigId) {
        super(context, abstractToast, currentPositionBean, adInteractionHolder, viewConfig,
                sourceConfigId);
        // Set before any request, so buildAdSlot adds supportRenderControl() to every slot this
        // loader builds.
        renderControlEnabled = true;
    }

    /**
     * Walks three nested fields of the loaded feedAd by reflection, then invokes a method on the
     * innermost object and returns its JSONObject. Failures are not caught here; the method
     * declares Throwable, so they reach the caller.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 逐层反射读取内部字段，最后调用方法取得 JSONObject
        Object firstLevel = ReflectUtils.reflect(this.feedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object secondLevel = ReflectUtils.reflect(firstLevel)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object thirdLevel = ReflectUtils.reflect(secondLevel)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        JSONObject extraJson = ReflectUtils.reflect(thirdLevel)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    /**
     * Starts an asynchronous load; the outcome arrives only through the listener callbacks below,
     * since the method returns nothing.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        createNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {

            // Logs the placement, code id, SDK error code and message. It then calls loadNext
            // before onLoadFailed, with the failure text joining the code and the message.
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(getLogTag(TtFeedAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getPlacementId(TtFeedAdLoader.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getCodeId(TtFeedAdLoader.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                resetState(TtFeedAdLoader.this);
                reportError(TtFeedAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275547L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long startTime = System.currentTimeMillis();

                LogUtils.info(getLogTagForLoad(TtFeedAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementIdForLoad(TtFeedAdLoader.this)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getSlotCodeId(TtFeedAdLoader.this));

                // A null or empty list is treated like onError: loadNext first, then onLoadFailed.
                if (list != null && !list.isEmpty()) {
                    // The slot requests one ad, so only the first entry is used.
                    feedAd = list.get(0);

                    // nativeAdItem is set before onLoadSuccess runs; the wrapper receives the
                    // current adListener and this loader.
                    setAdCallback(TtFeedAdLoader.this,
                            new CsjNativeAd(feedAd, getAdHolderForWrapper(TtFeedAdLoader.this),
                                    TtFeedAdLoader.this));
                    applyExtras(list.get(0).getMediaExtraInfo());

                    // Success is signalled only while an adListener is present; with none, the ad
                    // stays stored but nothing is reported.
                    if (getAdHolderForLoad(TtFeedAdLoader.this) != null) {
                        TtFeedAdLoader.this.onLoadSuccess();
                    }
                } else {
                    handleEmptyFeed(TtFeedAdLoader.this);
                    reportError(TtFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275547L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by requestAd and getBiddingToken, so both describe the same slot: one ad for codeId,
     * 640x320 images, the user id and the custom data. configureBuilder runs before the optional
     * parts, which are render control when renderControlEnabled is set and a bid payload when
     * bidAdm is neither null nor empty.
     */
    public final AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder mAdSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)  //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) // 请求广告数量为1
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())    //用户id
                .setMediaExtra(getCustomData())  //附加参数
                .setOrientation(1); //期望视频的播放方向

        configureBuilder(mAdSlotBuilder);

        if (renderControlEnabled) {
            mAdSlotBuilder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            mAdSlotBuilder.withBid(bidAdm);
        }

        AdSlot adSlot = mAdSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Runs the base cleanup first, then destroys and nulls feedAd, so a repeated call skips the
     * ad.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh slot on each call, so the codeId and bidAdm current at that moment go into
     * the token request.
     */
    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // 5：信息流广告类型
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * These static helpers give the anonymous listener access to inherited fields.
     * getPlacementIdForLoad, getCodeId, getPlacementId and getSlotCodeId all return codeId.
     */
    public static String getPlacementIdForLoad(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String placementId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    /**
     * Only calls loadNext, the same as handleEmptyFeed.
     */
    public static void resetState(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCodeId(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    public static String getLogTagForLoad(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Stores the wrapper as nativeAdItem and returns the same object.
     */
    public static BaseNativeAd setAdCallback(TtFeedAdLoader loader, BaseNativeAd baseNativeAd) {
        long startTime = System.currentTimeMillis();
        loader.nativeAdItem = baseNativeAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseNativeAd;
    }

    public static void handleEmptyFeed(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes message unchanged to onLoadFailed.
     */
    public static void reportError(TtFeedAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPlacementId(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String placementId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    public static String getSlotCodeId(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * getAdHolderForWrapper, getAdHolderForLoad and getAdHolder each return the current
     * adListener, which may be null, as the check in onFeedAdLoad allows.
     */
    public static AdListener2 getAdHolderForWrapper(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adHolder = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adHolder;
    }

    public static AdListener2 getAdHolderForLoad(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adHolder = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adHolder;
    }

    public static AdListener2 getAdHolder(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 adHolder = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adHolder;
    }

    /**
     * Returns logTag, the same as getLogTagForLoad.
     */
    public static String getLogTag(TtFeedAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String logTag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275585L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

}
