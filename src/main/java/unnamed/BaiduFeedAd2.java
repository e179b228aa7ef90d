/*
 * Loads one Baidu native feed ad through BaiduNativeManager, wraps the first returned response in
 * a BaiduNativeAdItem, and passes it to the base loader's show path. loadAd sizes the request to
 * the app screen width at a 16:9 ratio. Its FeedAdListener callbacks either store the result and
 * signal onAdLoaded, or report the failure with onLoadFailed followed by loadNext. showAd needs a
 * container in viewConfig; it rebinds the item to the showing Activity and hooks onAdShow to
 * report a bidding win, while onBiddingFailed reports a loss on the same response. A load must
 * succeed before showAd, onBiddingFailed or loadSdkObject can work with nativeResponse.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-ad loader that takes part in bidding. nativeResponse and nativeAdItem are both replaced on
 * each non-empty load, and the anonymous listener classes reach them through the static accessors
 * at the end of the class.
 */
public class BaiduFeedAd2 extends AdLoaderBase {

    /**
     * Created once in the constructor and reused by every loadAd call, so repeated loads go
     * through the same manager instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest non-empty load; null until then, and left as it was by a failed
     * or empty load because those paths never assign it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(
            Context context,
            AbstractToast slotConfig,
            PositionConfigBean.PositionConfigItem adPosition,
            AdListener2 adListener,
            ViewConfig viewConfig,
            String adId
    ) {
        super(context, slotConfig, adPosition, adListener, viewConfig, adId);
        // codeId is read only after super(...) has returned, so the manager gets whatever
        // placement id the base constructor left in that field.
        nativeManager = new BaiduNativeManager(context, codeId, true);
    }

    /**
     * Always returns true, so this loader is entered into bidding; the win is reported in the
     * onAdShow hook set up by showAd, and the loss in onBiddingFailed.
     */
    @Override
    public boolean supportsBidding() {
        final long startMillis = System.currentTimeMillis();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void loadAd() {
        final long startMillis = System.currentTimeMillis();
        // The request width is the full app screen width, as reported by ScreenUtils.
        final int screenWidth = ScreenUtils.getAppScreenWidth();
        final float aspectRatio = 16f / 9f;
        // Height is the width divided by 16/9, truncated by the int cast; for example a width of
        // 1080 gives about 607.5, stored as 607.
        int screenHeight = (int) (screenWidth / aspectRatio);
        // The size is set on the builder returned by the base's buildRequestParams before build(),
        // so any other parameters come from that builder.
        RequestParameters requestParams = buildRequestParams()
                .setWidth(screenWidth)
                .setHeight(screenHeight)
                .build();
        // The app sid is set again before every request from the current AppSdkManager config, so
        // a changed app id applies from the next loadAd on.
        nativeManager.setAppSid(AppSdkManager.getConfig().getAppId());
        // Results arrive through this listener, not as a return value; its callbacks reach the
        // outer loader's fields through the static accessors by passing BaiduFeedAd2.this.
        nativeManager.loadFeedAd(requestParams, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                final long startMillis = System.currentTimeMillis();
                LogUtils.info(getLogTagForLoad(BaiduFeedAd2.this), ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: onLoadFailed gets a message, then
                // loadNext runs. The return comes before nativeResponse is touched, so an older
                // response stays stored.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    setErrorMessage(BaiduFeedAd2.this, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    notifyEmptyLoad(BaiduFeedAd2.this);
                    final long elapsedMillis = System.currentTimeMillis() - startMillis;
                    if (elapsedMillis > 1712718274882L) {
                        System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                setNativeResponse(BaiduFeedAd2.this, nativeResponseList.get(0));
                // The eCPM is parsed from the response's ECPM level string only for the target
                // type; for other types the loader's eCPM is not set here.
                if (isTargetType()) {
                    double ecpmDouble = parseRatio(getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    setEcpm(BaiduFeedAd2.this, ecpmDouble);
                }
                // The item is built with the load-time context and stored in nativeAdItem; showAd
                // later swaps in the Activity when the item is a BaiduNativeAdItem.
                setShowCallback(BaiduFeedAd2.this, new BaiduNativeAdItem(getContext(BaiduFeedAd2.this), getNativeResponse(BaiduFeedAd2.this), getAdListener(BaiduFeedAd2.this)));
                ((XAdNativeResponse) getNativeResponse(BaiduFeedAd2.this)).preloadVideoMaterial();
                // onAdLoaded is signalled only when adListener is non-null; getAdDelegate and
                // getAdCallback both return that same field, so the check and the call use one
                // listener.
                if (getAdDelegate(BaiduFeedAd2.this) != null) {
                    getAdCallback(BaiduFeedAd2.this).onAdLoaded();
                }
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1712718274882L) {
                    System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                final long startMillis = System.currentTimeMillis();
                // The reason string is the error code, a separator from ilI1.iIiil1 and the SDK
                // message, joined in that order; for code 100 and message m it starts with "100"
                // and ends with m.
                String err = errorCode + ilI1.iIiil1(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(getFailLogTag(BaiduFeedAd2.this), ilI1.iIiil1(new byte[]{}, new byte[]{}) + err);
                // setErrorReason only forwards to onLoadFailed, and the reason is recorded before
                // loadNext hands over to the next loader.
                setErrorReason(BaiduFeedAd2.this, err);
                notifyLoadFailure(BaiduFeedAd2.this);
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1712718274882L) {
                    System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            // A finished video download only logs; the ad already counted as loaded in
            // onNativeLoad, whatever the outcome of the video download.
            @Override
            public void onVideoDownloadSuccess() {
                final long startMillis = System.currentTimeMillis();
                LogUtils.info(getVideoSuccessTag(BaiduFeedAd2.this), ilI1.iIiil1(new byte[]{}, new byte[]{}));
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1712718274882L) {
                    System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is only logged, so the stored response and nativeAdItem stay
            // usable by showAd.
            @Override
            public void onVideoDownloadFailed() {
                final long startMillis = System.currentTimeMillis();
                LogUtils.info(getVideoLogTag(BaiduFeedAd2.this), ilI1.iIiil1(new byte[]{}, new byte[]{}));
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1712718274882L) {
                    System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is only logged and changes no loader state.
            @Override
            public void onLpClosed() {
                final long startMillis = System.currentTimeMillis();
                LogUtils.info(getLogTag(BaiduFeedAd2.this), ilI1.iIiil1(new byte[]{}, new byte[]{}));
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1712718274882L) {
                    System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }

            // No-ad follows the same path as onNativeFail: build the code-plus-message reason, log
            // it, call onLoadFailed, then loadNext, here through differently named accessors.
            @Override
            public void onNoAd(int errorCode, String message) {
                final long startMillis = System.currentTimeMillis();
                String err = errorCode + ilI1.iIiil1(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(getBidLogTag(BaiduFeedAd2.this), ilI1.iIiil1(new byte[]{}, new byte[]{}) + err);
                setFailMessage(BaiduFeedAd2.this, err);
                notifyNoAdFailure(BaiduFeedAd2.this);
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1712718274882L) {
                    System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must run after a successful load; with no loaded item, only the base showAd is reached once
     * the container check passes.
     */
    @Override
    public void showAd(Activity activity) {
        final long startMillis = System.currentTimeMillis();
        // Without a view config or container there is nowhere to place the ad: the loader reports
        // a load failure, moves on with loadNext, and returns before super.showAd, so nothing is
        // shown.
        if (viewConfig == null || viewConfig.getContainer() == null) {
            LogUtils.error(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{}));
            onLoadFailed(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            loadNext();
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712718274893L) {
                System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The item is rebound to the Activity only when it is a BaiduNativeAdItem; other
        // BaseNativeAd types keep the context they were built with.
        if (nativeAdItem != null) {
            if (nativeAdItem instanceof BaiduNativeAdItem) {
                ((BaiduNativeAdItem) nativeAdItem).setContext(activity);
            }
            // The item's listener is replaced by a CompositeAdListener that wraps adListener, with
            // null as its second argument, so the show hook below runs on top of the normal
            // callbacks.
            nativeAdItem.setAdListener(
                    new CompositeAdListener(this.adListener, null) {
                        @Override
                        public void onAdShow() {
                            final long startMillis = System.currentTimeMillis();
                            // super.onAdShow runs first, so the wrapped listener hears about the
                            // show before the bidding win is reported.
                            super.onAdShow();
                            // The win is reported only for the target type and only while a
                            // response is stored, the same condition under which onNativeLoad set
                            // the eCPM.
                            if (BaiduFeedAd2.this.isTargetType() && BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this) != null) {
                                LogUtils.debugChunked(BaiduFeedAd2.getAdTag(BaiduFeedAd2.this), ilI1.iIiil1(new byte[]{}, new byte[]{})
                                        + BaiduFeedAd2.this.getSourceName() + ilI1.iIiil1(new byte[]{}, new byte[]{})
                                        + BaiduFeedAd2.getPlacementId(BaiduFeedAd2.this) + ilI1.iIiil1(new byte[]{}, new byte[]{})
                                        + BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                                // The win price passed to biddingSuccess is the response's own
                                // ECPM level string, the same value logged just above.
                                BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this)
                                        .biddingSuccess(BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                            }
                            final long elapsedMillis = System.currentTimeMillis() - startMillis;
                            if (elapsedMillis > 1712718274889L) {
                                System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
            );
        }
        // The base showAd runs on every path that passed the container check, after the listener
        // swap, so it sees the wrapped listener.
        super.showAd(activity);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBiddingFailed(AdLoader winReporter) {
        final long startMillis = System.currentTimeMillis();
        // The base handles the loss first; the loss is reported to Baidu only if a load stored a
        // response.
        super.onBiddingFailed(winReporter);
        if (nativeResponse != null) {
            // The competing price comes from getRatioLabel and the extra details from buildStatMap
            // with the winning loader, and both are sent to biddingFail.
            String competitionPrice = getRatioLabel();
            HashMap stat = buildStatMap(winReporter);
            LogUtils.debugChunked(logTag, ilI1.iIiil1(new byte[]{}, new byte[]{}) + getSourceName()
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}) + codeId + ilI1.iIiil1(new byte[]{}, new byte[]{})
                    + competitionPrice + ilI1.iIiil1(new byte[]{}, new byte[]{}) + stat.toString());
            nativeResponse.biddingFail(competitionPrice, stat);
        }
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        final long startMillis = System.currentTimeMillis();
        // The source type is always FEED, whatever was loaded.
        AdSourceType type = AdSourceType.FEED;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isReady() {
        final long startMillis = System.currentTimeMillis();
        // Readiness is decided entirely by the base; nothing about nativeResponse is checked here.
        boolean ready = super.isReady();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        final long startMillis = System.currentTimeMillis();
        // Reads one field of the stored response by name through ReflectUtils; the field name
        // comes from ilI1.iIiil1, and the call needs a load to have stored nativeResponse first.
        Object sdkObject = ReflectUtils.reflect(nativeResponse).field(ilI1.iIiil1(new byte[]{}, new byte[]{})).get();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }

    // Static accessors used by the anonymous listeners; each carries the same timing check.
    public static String getVideoSuccessTag(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.logTag;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only calls loadNext; the empty-load message is given to onLoadFailed separately, by
     * setErrorMessage, just before this call.
     */
    public static void notifyEmptyLoad(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        receiver.loadNext();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name this forwards to onLoadFailed, the same thing setErrorReason and
     * setErrorMessage do; onNoAd uses it before notifyNoAdFailure.
     */
    public static void setFailMessage(BaiduFeedAd2 receiver, String value) {
        final long startMillis = System.currentTimeMillis();
        receiver.onLoadFailed(value);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the field as it is, null before any non-empty load; callers in onAdShow check for
     * null, while onNativeLoad reads it only after setting it.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final NativeResponse result = receiver.nativeResponse;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; the item built in onNativeLoad gets this listener at construction.
     */
    public static AdListener2 getAdListener(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final AdListener2 result = receiver.adListener;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same adListener field as getAdListener and getAdDelegate; onNativeLoad calls
     * onAdLoaded on it.
     */
    public static AdListener2 getAdCallback(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final AdListener2 result = receiver.adListener;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only calls loadNext, so the no-ad path moves on to the next loader after setFailMessage has
     * recorded the reason.
     */
    public static void notifyNoAdFailure(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        receiver.loadNext();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the context given to the base, used to build the item at load time before showAd
     * rebinds it.
     */
    public static Context getContext(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final Context result = receiver.context;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards the failure reason to onLoadFailed; onNativeFail calls it before notifyLoadFailure.
     */
    public static void setErrorReason(BaiduFeedAd2 receiver, String value) {
        final long startMillis = System.currentTimeMillis();
        receiver.onLoadFailed(value);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used for the failed-video-download log.
     */
    public static String getVideoLogTag(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.logTag;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag, the same tag every other tag accessor returns.
     */
    public static String getLogTagForLoad(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.logTag;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the response that showAd, onBiddingFailed and loadSdkObject read later, and returns
     * the stored value, which the caller here ignores.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd2 receiver, NativeResponse value) {
        final long startMillis = System.currentTimeMillis();
        receiver.nativeResponse = value;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the item into nativeAdItem, the field showAd checks and rebinds, and returns it.
     */
    public static BaseNativeAd setShowCallback(BaiduFeedAd2 receiver, BaseNativeAd value) {
        final long startMillis = System.currentTimeMillis();
        receiver.nativeAdItem = value;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns logTag for the onNativeFail error log.
     */
    public static String getFailLogTag(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.logTag;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards to onLoadFailed; used only for the empty-list case in onNativeLoad.
     */
    public static void setErrorMessage(BaiduFeedAd2 receiver, String value) {
        final long startMillis = System.currentTimeMillis();
        receiver.onLoadFailed(value);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls loadNext after a failed load so the next loader can start.
     */
    public static void notifyLoadFailure(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        receiver.loadNext();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId, the same placement id given to BaiduNativeManager in the constructor, here
     * used in the onAdShow log.
     */
    public static String getPlacementId(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.codeId;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the bidding-win log in onAdShow.
     */
    public static String getAdTag(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.logTag;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the onNoAd error log.
     */
    public static String getBidLogTag(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.logTag;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adListener; onNativeLoad uses it as the null check before calling onAdLoaded.
     */
    public static AdListener2 getAdDelegate(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final AdListener2 result = receiver.adListener;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns logTag for the landing-page-closed log.
     */
    public static String getLogTag(BaiduFeedAd2 receiver) {
        final long startMillis = System.currentTimeMillis();
        final String result = receiver.logTag;
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Takes a boxed Double, so the double parsed in onNativeLoad is autoboxed on the way in, then
     * passes it to the loader's own setEcpm.
     */
    public static void setEcpm(BaiduFeedAd2 receiver, Double ecpmDouble) {
        final long startMillis = System.currentTimeMillis();
        receiver.setEcpm(ecpmDouble);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718274893L) {
            System.out.println(elapsedMillis + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}
