/*
 * Wraps the Baidu native feed SDK as an interaction ad source that loads one ad, turns it into a
 * showable native item, and reports bidding wins and losses back to the SDK. The constructor binds
 * a BaiduNativeManager to the slot's codeId, and loadAd starts an asynchronous feed request whose
 * listener stores the first returned NativeResponse. That listener also records its eCPM for
 * target-type slots, wraps it in a BaiduNativeAd held as nativeAdItem, and notifies the ad
 * listener. Failures report an error and then call loadNext. showAd rebinds the item to the
 * showing Activity, and the static accessors give the anonymous listeners access to instance
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * The lifecycle runs constructor, then loadAd, then the SDK calls onNativeLoad or a failure
 * callback, then showAd. onBiddingFailed may run after a load to report a lost auction.
 */
public class BaiduInteractionAd extends AdLoaderBase {
    /**
     * Stays null until onNativeLoad receives a non-empty list. onBiddingFailed, loadSdkObject and
     * the show listener all read it, so their SDK calls only take effect after a successful load.
     */
    private NativeResponse nativeResponse;
    /**
     * Final and created once per instance, so repeated loadAd calls reuse the same manager and
     * slot id.
     */
    private final BaiduNativeManager nativeManager;

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The source type is the fixed INTERACTION constant whatever was loaded.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the underlying SDK object out of the native response by reflection.
    @Override
    public Object loadSdkObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the field named by the decoded string from the stored response. Because
        // nativeResponse is only set in onNativeLoad, calling this before a successful load hands
        // null to ReflectUtils.reflect.
        Object sdkObject = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }

    @Override
    public boolean isBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        // Bidding status is left entirely to the base class.
        boolean bidding = super.isBidding();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base loss handling runs in every case. The SDK loss report below is sent only when a
        // response was actually loaded, since biddingFail needs the response object.
        super.onBiddingFailed(adLoader);
        if (this.nativeResponse != null) {
            // The label and the stat map come from base-class helpers. The same two values are
            // written to the debug log and then passed to biddingFail, so the log shows exactly
            // what the SDK received.
            String ratioLabel = getRatioLabel();
            HashMap statMap = buildStatMap(adLoader);
            LogUtils.debugChunked(this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + statMap.toString());
            this.nativeResponse.biddingFail(ratioLabel, statMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BaiduInteractionAd(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String str) {
        super(context, abstractToast, positionConfigItem, adListener2, viewConfig, str);
        // The manager is built with this.codeId, which is read after the base constructor has run,
        // so the base constructor must have assigned it by then.
        this.nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base builder. The app sid is set from the global config
        // on every load, so a changed config app id is picked up by the next request.
        RequestParameters requestParameters = buildRequestParams().build();
        this.nativeManager.setAppSid(AppSdkManager.getConfig().getAppId());
        // loadAd returns right after starting the request. The result arrives later through one of
        // the callbacks below, and the loader state changes only there.
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The failure text joins the numeric code and the SDK message with a decoded
                // separator. The same string is logged and passed to onLoadFailed.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtils.error(BaiduInteractionAd.codeIdForNativeFail(BaiduInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // The error is reported before loadNext, so the failure is recorded against this
                // loader before the next one starts.
                BaiduInteractionAd.reportErrorOnNativeFail(BaiduInteractionAd.this, str2);
                BaiduInteractionAd.reportFailureOnNativeFail(BaiduInteractionAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712718274890L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A video download failure is only logged. It neither fails the load nor triggers
                // loadNext, so an already loaded ad stays usable.
                LogUtils.error(BaiduInteractionAd.codeIdForVideoFailed(BaiduInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712718274890L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A video download success is only logged and changes no loader state.
                LogUtils.info(BaiduInteractionAd.codeIdForVideoSuccess(BaiduInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712718274890L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is ignored apart from the timing wrapper.
            @Override
            public void onLpClosed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712718274890L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogUtils.info(BaiduInteractionAd.codeIdForNativeLoad(BaiduInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a request failure: an error is reported and
                // loadNext is called. nativeResponse and nativeAdItem stay as they were.
                if (list == null || list.size() == 0) {
                    BaiduInteractionAd.reportErrorOnEmptyLoad(BaiduInteractionAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduInteractionAd.reportFailureOnEmptyLoad(BaiduInteractionAd.this);
                } else {
                    // Only the first response is kept, and any further responses in the list are
                    // dropped.
                    BaiduInteractionAd.setNativeResponse(BaiduInteractionAd.this, list.get(0));
                    // eCPM is parsed and recorded only for target-type slots. Other slots load
                    // without an eCPM value set here.
                    if (BaiduInteractionAd.this.isTargetType()) {
                        double ecpm = BaiduInteractionAd.this.parseRatio(BaiduInteractionAd.getNativeResponse(BaiduInteractionAd.this).getECPMLevel());
                        BaiduInteractionAd.reportEcpmOnLoad(BaiduInteractionAd.this, ecpm);
                    }
                    // The response is wrapped with the loader's own context and ad listener.
                    // showAd later swaps that context for the showing Activity.
                    BaiduInteractionAd.setBidResult(BaiduInteractionAd.this, new BaiduNativeAd(BaiduInteractionAd.contextForNativeAd(BaiduInteractionAd.this), BaiduInteractionAd.getNativeResponse(BaiduInteractionAd.this), BaiduInteractionAd.listenerForNativeAd(BaiduInteractionAd.this)));
                    // onAdLoaded fires only after nativeAdItem is set, so a listener that reacts
                    // by calling showAd finds an item to show. It is skipped when no listener is
                    // attached.
                    if (BaiduInteractionAd.listenerForNullCheck(BaiduInteractionAd.this) != null) {
                        BaiduInteractionAd.listenerForLoaded(BaiduInteractionAd.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712718274890L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Builds the same code-plus-message text as onNativeFail, and the steps below
                // follow the same error-then-loadNext order.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                LogUtils.error(BaiduInteractionAd.codeIdForNoAd(BaiduInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduInteractionAd.reportErrorOnNoAd(BaiduInteractionAd.this, str2);
                BaiduInteractionAd.reportFailureOnNoAd(BaiduInteractionAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1712718274890L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // When nothing was loaded, the wrapping is skipped and the call falls through to the base
        // showAd.
        if (this.nativeAdItem != null) {
            // Only BaiduNativeAd items get the Activity context. Other item types keep whatever
            // context they were built with.
            if (this.nativeAdItem instanceof BaiduNativeAd) {
                ((BaiduNativeAd) this.nativeAdItem).setContext(activity);
            }
            // Replaces the item's listener with a composite around the loader's adListener,
            // passing null as the second listener. This is how the bid-win report below is tied to
            // the show event.
            this.nativeAdItem.setAdListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void onAdShow() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // The wrapped listeners are told about the show first, and the win is reported
                    // to the SDK after that.
                    super.onAdShow();
                    // A win is reported at show time, not at load time, and only for target-type
                    // slots with a stored response. The eCPM level read at load time is echoed
                    // back as the winning price.
                    if (BaiduInteractionAd.this.isTargetType() && BaiduInteractionAd.getNativeResponse(BaiduInteractionAd.this) != null) {
                        LogUtils.debugChunked(BaiduInteractionAd.codeIdForBidWin(BaiduInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduInteractionAd.this.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduInteractionAd.slotIdForBidWin(BaiduInteractionAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduInteractionAd.getNativeResponse(BaiduInteractionAd.this).getECPMLevel());
                        BaiduInteractionAd.getNativeResponse(BaiduInteractionAd.this).biddingSuccess(BaiduInteractionAd.getNativeResponse(BaiduInteractionAd.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                    if (elapsed > 1712718274878L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not an item was loaded, so the base class decides what showing means
        // when nativeAdItem is null.
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Static accessors used by the anonymous listeners above.
    public static void reportErrorOnNoAd(BaiduInteractionAd ad, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes the joined code and message text to the base failure handler. The caller follows
        // it with reportFailureOnNoAd.
        ad.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId, just like the other codeIdFor accessors. The bid-win log passes it as the
     * slot id.
     */
    public static String slotIdForBidWin(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ad.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Each codeIdFor accessor reads the same codeId field and differs only in which callback uses
     * it.
     */
    public static String codeIdForNativeFail(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ad.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * This accessor, listenerForNativeAd and listenerForLoaded all return the same adListener
     * field. The null check and the onAdLoaded call therefore see the same object unless it
     * changes between them.
     */
    public static AdListener2 listenerForNullCheck(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static NativeResponse getNativeResponse(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the current field value, which may still be null before a successful load.
        NativeResponse nativeResponse = ad.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static NativeResponse setNativeResponse(BaiduInteractionAd ad, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        // Overwrites any earlier response, so a second successful load replaces the response that
        // bidding reports and loadSdkObject will use.
        ad.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static void reportEcpmOnLoad(BaiduInteractionAd ad, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        // The double from parseRatio is boxed to Double on the way in and then handed to the base
        // setEcpm.
        ad.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFailureOnNoAd(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Moves on to the next loader after a no-ad result. It always follows reportErrorOnNoAd.
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String codeIdForNoAd(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ad.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String codeIdForVideoFailed(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ad.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String codeIdForNativeLoad(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // The same codeId the error and info logs use, read here for the load callback.
        String str = ad.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 listenerForNativeAd(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener handed to BaiduNativeAd is the loader's own adListener, not the composite
        // that showAd installs later.
        AdListener2 adListener2 = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static void reportErrorOnNativeFail(BaiduInteractionAd ad, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports the native-fail text through the same onLoadFailed path as the no-ad case.
        ad.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportErrorOnEmptyLoad(BaiduInteractionAd ad, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // For an empty load the message is only the decoded string, with no SDK code attached.
        ad.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String codeIdForBidWin(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ad.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 listenerForLoaded(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = ad.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static void reportFailureOnEmptyLoad(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Advances to the next loader after an empty result, matching the other failure paths.
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String codeIdForVideoSuccess(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = ad.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static Context contextForNativeAd(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the construction-time context. BaiduNativeAd is built with it, and showAd later
        // replaces it with the Activity.
        Context context = ad.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static void reportFailureOnNativeFail(BaiduInteractionAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        // Moves to the next loader after a native failure. It always follows
        // reportErrorOnNativeFail.
        ad.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static BaseNativeAd setBidResult(BaiduInteractionAd ad, BaseNativeAd baseNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        // Replaces any earlier item. showAd and the base class read nativeAdItem, so the most
        // recent successful load is the one shown.
        ad.nativeAdItem = baseNativeAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseNativeAd;
    }
}
