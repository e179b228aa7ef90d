/*
 * Requests one Baidu feed ad for a placement, wraps the first response it returns in a presenter,
 * and reports the result to the inherited loader machinery. loadAd builds the request and hands a
 * FeedAdListener to nativeManager. On success, onNativeLoad stores the response in nativeResponse,
 * sets the eCPM when isTargetType holds, puts a video or image presenter into nativeAdItem and
 * notifies adListener. Empty results and failures call onLoadFailed, then loadNext. showAd relies
 * on a finished load: its wrapped listener reports a bidding win on show, while onBiddingFailed
 * reports a loss through the same stored response. The static helpers read or write fields of the
 * loader they are given, which is how the anonymous listeners reach that state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed loader for the Baidu source. Its per-load state is nativeResponse, held here, and
 * nativeAdItem, inherited. Each load overwrites both, so only the latest result can be shown or
 * reported.
 */
public class BaiduNativeAdLoader extends AdLoaderBase {

    /**
     * Created once in the constructor with codeId. Every loadAd call reuses this same manager.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest load that returned a non-empty list, and null before that.
     * showAd's win report, onBiddingFailed and loadSdkObject all read it.
     */
    private NativeResponse nativeResponse;

    @Override
    public AdSourceType getAdSourceType() {
        // Each method here records its entry time. After its body it prints the elapsed
        // milliseconds only when they pass a fixed limit. The value it returns or the state it
        // sets is the same either way.
        long enter = System.currentTimeMillis();
        // Constant for every instance, so callers always get FEED for this loader.
        AdSourceType type = AdSourceType.FEED;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    public BaiduNativeAdLoader(Context context, AbstractToast parent, PositionConfigBean.PositionConfigItem position, AdListener2 callback, ViewConfig tracker, String placementId) {
        super(context, parent, position, callback, tracker, placementId);
        // Built after super so that context and codeId from the base class are available. The
        // manager stays tied to that code id for the life of the loader.
        nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    public void loadAd() {
        long enter = System.currentTimeMillis();
        // Starts from the inherited request builder, so every setting made there is kept and only
        // the width is added below.
        final RequestParameters.Builder builder = buildRequestParams();
        // 获取容器宽度
        int width = 0;
        // Width stays 0 when there is no viewConfig, no container, or a container not yet laid
        // out, whose getWidth is 0. In those cases setWidth is skipped and the builder's own width
        // stays in effect. For example, a container 720 pixels wide sends 720.
        if (viewConfig != null) {
            ViewGroup container = viewConfig.getContainer();
            if (container != null) {
                width = container.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }
        // The app id is read from the global config on each load and set before the request goes
        // out.
        nativeManager.setAppSid(AppSdkManager.getConfig().getAppId());
        // The request completes later through this listener, and loadAd returns right after
        // issuing it. Success, emptiness or failure is known only from the callbacks below.
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long enter = System.currentTimeMillis();
                LogUtils.info(getNativeLoadSuccessTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: onLoadFailed with a message, then
                // loadNext. When the list has several responses, only the first is kept and the
                // rest are dropped.
                if (list != null && list.size() != 0) {
                    setNativeResponse(BaiduNativeAdLoader.this, list.get(0));
                    // 解析 ecpm
                    if (isTargetType()) {
                        reportEcpmPrice(BaiduNativeAdLoader.this, parseRatio(getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel()));
                    }
                    // Style type 37 takes the video path and any other value takes the image path.
                    // Either way nativeAdItem is replaced before adListener hears of the load.
                    if (getNativeResponse(BaiduNativeAdLoader.this).getStyleType() == 37) {
                        LogUtils.info(getLoadTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Built with the loader's context, the response and adListener, since
                        // getAdConfig returns adListener. showAd later swaps in the Activity as
                        // context.
                        BaiduNativeAdItem presenter = new BaiduNativeAdItem(getContext(BaiduNativeAdLoader.this), getNativeResponse(BaiduNativeAdLoader.this), getAdConfig(BaiduNativeAdLoader.this));
                        setVideoPresenter(BaiduNativeAdLoader.this, presenter);
                        // 预加载视频物料
                        ((XAdNativeResponse) getNativeResponse(BaiduNativeAdLoader.this)).preloadVideoMaterial();
                    } else {
                        LogUtils.info(getNativeLoadTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // getAdTracker also returns adListener, so this presenter gets the same
                        // listener as the video path.
                        setImagePresenter(BaiduNativeAdLoader.this, new NativeAdItem(getNativeResponse(BaiduNativeAdLoader.this), getAdTracker(BaiduNativeAdLoader.this)));
                    }
                    // getAdCallback and getAdListener both read adListener. The null check
                    // therefore guards the very call that follows it.
                    if (getAdCallback(BaiduNativeAdLoader.this) != null) {
                        getAdListener(BaiduNativeAdLoader.this).onAdLoaded();
                    }
                } else {
                    reportEmptyLoad(BaiduNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resetAfterEmptyLoad(BaiduNativeAdLoader.this);
                }
                long breakpoint = System.currentTimeMillis() - enter;
                if (breakpoint > 1712718274885L) {
                    System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long enter = System.currentTimeMillis();
                // The error text joins the numeric code and the SDK message around a separator, so
                // both reach the failure report and the log.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;

                LogUtils.error(getNoAdTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);

                // The failure is reported first, then loadNext moves on. onNativeFail follows the
                // same two steps.
                reportNoAdError(BaiduNativeAdLoader.this, error);
                resetAfterNoAd(BaiduNativeAdLoader.this);
                long breakpoint = System.currentTimeMillis() - enter;
                if (breakpoint > 1712718274885L) {
                    System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 视频素材下载成功
            @Override
            public void onVideoDownloadSuccess() {
                long enter = System.currentTimeMillis();
                LogUtils.info(getVideoDownloadTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long breakpoint = System.currentTimeMillis() - enter;
                if (breakpoint > 1712718274885L) {
                    System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long enter = System.currentTimeMillis();
                LogUtils.info(getVideoFailTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long breakpoint = System.currentTimeMillis() - enter;
                if (breakpoint > 1712718274885L) {
                    System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 点击详情页关闭时，会有回调
            @Override
            public void onLpClosed() {
                long enter = System.currentTimeMillis();
                LogUtils.info(getLpClosedTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long breakpoint = System.currentTimeMillis() - enter;
                if (breakpoint > 1712718274885L) {
                    System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long enter = System.currentTimeMillis();
                // Builds the same code, separator and message string as onNoAd.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;

                LogUtils.error(getNativeFailTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);

                // Same order as onNoAd: onLoadFailed first, then loadNext.
                reportNativeError(BaiduNativeAdLoader.this, error);
                resetAfterNativeFail(BaiduNativeAdLoader.this);
                long breakpoint = System.currentTimeMillis() - enter;
                if (breakpoint > 1712718274885L) {
                    System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long enter = System.currentTimeMillis();
        // With no presenter, because no load has succeeded yet, no listener is installed, but
        // super.showAd is still called.
        if (nativeAdItem != null) {
            // Only the video presenter takes the showing Activity as its context. NativeAdItem
            // keeps whatever it was built with.
            if (nativeAdItem instanceof BaiduNativeAdItem) {
                ((BaiduNativeAdItem) nativeAdItem).setContext(activity);
            }
            // The wrapper sits on top of adListener, with null as its second argument, and
            // overrides only onAdShow here.
            nativeAdItem.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShow() {
                    long enter = System.currentTimeMillis();
                    // super.onAdShow runs first, so the wrapped listener hears of the show before
                    // the bidding win is sent.
                    super.onAdShow();
                    // 向百度上报竞价成功
                    if (isTargetType() && getNativeResponse(BaiduNativeAdLoader.this) != null) {
                        LogUtils.debugChunked(getLogTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(BaiduNativeAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                        getNativeResponse(BaiduNativeAdLoader.this).biddingSuccess(getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                    }
                    long breakpoint = System.currentTimeMillis() - enter;
                    if (breakpoint > 1712718274890L) {
                        System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called after the wrapper is installed, so show events from this call pass through it.
        super.showAd(activity);
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBiddingFailed(AdLoader winLoader) {
        long enter = System.currentTimeMillis();
        // The base handling runs first. The loss is then sent to Baidu only when a response was
        // stored, so a loader that never loaded skips it.
        super.onBiddingFailed(winLoader);
        if (nativeResponse != null) {
            // getRatioLabel gives the reason and buildStatMap describes the winning loader. Both
            // go to biddingFail with the same values that are logged.
            String reason = getRatioLabel();
            HashMap<String, Object> info = buildStatMap(winLoader);
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString());
            nativeResponse.biddingFail(reason, info);
        }
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long enter = System.currentTimeMillis();
        // Readiness comes wholly from the base class. Nothing Baidu-specific is checked.
        boolean ready = super.isReady();
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long enter = System.currentTimeMillis();
        // Reads a field of nativeResponse by reflection, with the field name from StringDecoder.
        // Any failure to find or read it is thrown to the caller, as the signature allows.
        Object sdkObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }

    /**
     * This and the static helpers below take the loader explicitly, so the anonymous listeners can
     * reach its fields. getAdCallback, getAdListener, getAdTracker and getAdConfig all return
     * adListener.
     */
    public static AdListener2 getAdCallback(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        AdListener2 stackTraceElement = baiduNativeAdLoader.adListener;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    /**
     * resetAfterNoAd, resetAfterNativeFail and resetAfterEmptyLoad all just call loadNext. They
     * always follow the matching onLoadFailed report.
     */
    public static void resetAfterNoAd(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.loadNext();
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the context given at construction. Only the video presenter built in onNativeLoad
     * uses it.
     */
    public static Context getContext(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        Context stackTraceElement = baiduNativeAdLoader.context;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    /**
     * setVideoPresenter and setImagePresenter both write nativeAdItem and return the object passed
     * in, so the newer presenter always replaces the older one.
     */
    public static BaseNativeAd setVideoPresenter(BaiduNativeAdLoader baiduNativeAdLoader, BaseNativeAd baseNativeAd) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.nativeAdItem = baseNativeAd;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseNativeAd;
    }

    /**
     * Like the other tag getters in this class, it returns logTag, so every log line from the
     * listeners shares one tag.
     */
    public static String getLogTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static String getLoadTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static String getVideoDownloadTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    /**
     * Replaces nativeResponse and returns the same value. onNativeLoad calls it before any other
     * step reads the response.
     */
    public static NativeResponse setNativeResponse(BaiduNativeAdLoader baiduNativeAdLoader, NativeResponse nativeResponse) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.nativeResponse = nativeResponse;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Stores the value through setEcpm as given. onNativeLoad calls it only when isTargetType
     * holds.
     */
    public static void reportEcpmPrice(BaiduNativeAdLoader baiduNativeAdLoader, Double d) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.setEcpm(d);
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getAdListener(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        AdListener2 stackTraceElement = baiduNativeAdLoader.adListener;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    /**
     * reportNoAdError, reportEmptyLoad and reportNativeError all end in onLoadFailed with the
     * given message. They differ only in which callback uses them.
     */
    public static void reportNoAdError(BaiduNativeAdLoader baiduNativeAdLoader, String str) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.onLoadFailed(str);
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every read of the response inside the listeners goes through here, so each read sees the
     * latest value, which is null before the first non-empty load.
     */
    public static NativeResponse getNativeResponse(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduNativeAdLoader.nativeResponse;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static void resetAfterNativeFail(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.loadNext();
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNativeLoadSuccessTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static String getLpClosedTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static AdListener2 getAdTracker(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        AdListener2 stackTraceElement = baiduNativeAdLoader.adListener;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static void reportEmptyLoad(BaiduNativeAdLoader baiduNativeAdLoader, String str) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.onLoadFailed(str);
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNoAdTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    /**
     * Returns codeId, the same id the manager was built with, for the bidding-win log.
     */
    public static String getPlacementId(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.codeId;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static void resetAfterEmptyLoad(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.loadNext();
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener, which becomes the third argument of BaiduNativeAdItem.
     */
    public static AdListener2 getAdConfig(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        AdListener2 stackTraceElement = baiduNativeAdLoader.adListener;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static String getNativeFailTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    public static String getNativeLoadTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    /**
     * Returns logTag, used for the video download failure log.
     */
    public static String getVideoFailTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long enter = System.currentTimeMillis();
        String stackTraceElement = baiduNativeAdLoader.logTag;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stackTraceElement;
    }

    /**
     * Reports an onNativeFail error through onLoadFailed. resetAfterNativeFail then calls
     * loadNext.
     */
    public static void reportNativeError(BaiduNativeAdLoader baiduNativeAdLoader, String str) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.onLoadFailed(str);
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274877L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for every style type other than 37. It writes the same nativeAdItem field as
     * setVideoPresenter.
     */
    public static BaseNativeAd setImagePresenter(BaiduNativeAdLoader baiduNativeAdLoader, BaseNativeAd baseNativeAd) {
        long enter = System.currentTimeMillis();
        baiduNativeAdLoader.nativeAdItem = baseNativeAd;
        long breakpoint = System.currentTimeMillis() - enter;
        if (breakpoint > 1712718274876L) {
            System.out.println(breakpoint + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseNativeAd;
    }
}
