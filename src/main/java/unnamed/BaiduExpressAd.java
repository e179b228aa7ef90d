/*
 * Wraps one Baidu express feed ad slot for the shared ad loader. loadAd asks BaiduNativeManager
 * for ads, keeps the first response, optionally records its ECPM, attaches interaction callbacks
 * and renders it. Success reaches the AdListener2 only when rendering succeeds, and each load-side
 * failure callback records an error through onLoadFailed before calling loadNext. showAd later
 * puts the rendered view into the configured container, and the bidding hooks report a win or loss
 * back to that same response. The expressResponse field is the state shared by the load callbacks,
 * showAd, onBiddingFailed and loadSdkObject, and the static helpers at the end only read fields or
 * forward to base-class methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Baidu express (template) feed ad. Every method measures its own elapsed time and
 * prints it when it exceeds a fixed threshold.
 */
public class BaiduExpressAd extends AdLoaderBase {
    /**
     * Created once in the constructor from the inherited codeId, so one instance always requests
     * ads for the same slot.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. showAd, onBiddingFailed and the
     * exposure callback all check it for null first, so calling them before a successful load does
     * nothing or reports an error instead of throwing.
     */
    private ExpressResponse expressResponse;
    /**
     * Compared against the response's getStyleType() in showAd; a match selects the
     * three-quarter-screen-width layout instead of full parent width.
     */
    private static final int FEED_STYLE_TYPE = 41;

    /**
     * All base state (context, codeId, logTag, positionId, adListener, viewConfig) is set by the
     * super call, which has to run before codeId can be read to build the manager.
     */
    public BaiduExpressAd(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, ViewConfig viewConfig, String logTag) {
        super(context, toast, positionItem, listener, viewConfig, logTag);
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    /**
     * Starts an asynchronous request. The result only arrives later through the anonymous
     * listener, so nothing here tells the caller whether an ad was found.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        RequestParameters expressRequestParameters = buildRequestParams().build();
        // The app sid is taken from the global AppSdkManager config on every call, so a changed
        // config applies to the next load without rebuilding this object.
        nativeManager.setAppSid(AppSdkManager.getConfig().getAppId());
        nativeManager.loadExpressAd(expressRequestParameters, new BaiduNativeManager.ExpressAdListener() {
            // Landing-page close is only logged; it does not change load state or notify the
            // listener.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(BaiduExpressAd.getSlotTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274892L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Native request failure: the message is built as code, separator, SDK message, then
            // stored through setFailMessage (onLoadFailed) before notifyRenderFailed calls
            // loadNext. Recording first means the error is already in place when the next loader
            // takes over.
            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(BaiduExpressAd.getNoAdTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                BaiduExpressAd.setFailMessage(BaiduExpressAd.this, error);
                BaiduExpressAd.notifyRenderFailed(BaiduExpressAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274892L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Entry point for a successful request. Only the first element of the list is used and
            // any further responses are ignored.
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long loadStartTime = System.currentTimeMillis();
                LogUtils.info(BaiduExpressAd.getLoadTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, handled like a native error:
                // onLoadFailed with a fixed message, then loadNext, and an early return so
                // expressResponse keeps its previous value.
                if (list == null || list.size() == 0) {
                    BaiduExpressAd.setRenderError(BaiduExpressAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduExpressAd.notifyLoadFailed(BaiduExpressAd.this);
                    long loadElapsed = System.currentTimeMillis() - loadStartTime;
                    if (loadElapsed > 1712718274892L) {
                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Replaces any response kept from an earlier load, so showAd and the bidding hooks
                // always act on the latest one.
                expressResponse = list.get(0);
                // ECPM is only recorded for loaders whose isTargetType() is true; parseRatio turns
                // the SDK's ECPM level string into a double, which setEcpm boxes to Double before
                // forwarding to the base setter.
                if (BaiduExpressAd.this.isTargetType()) {
                    double score = parseRatio(BaiduExpressAd.this.expressResponse.getECPMLevel());
                    BaiduExpressAd.setEcpm(BaiduExpressAd.this, score);
                }
                // The interaction listener is attached before render() is called, so the render
                // success or failure callbacks below have a listener to reach.
                BaiduExpressAd.this.expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {

                    /**
                     * 广告被点击时回调
                     */
                    @Override
                    public void onAdClick() {
                        // The null check and the call both read the same adListener field through
                        // two different helpers, so the click is forwarded only when a listener
                        // was supplied.
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(BaiduExpressAd.getClickTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (BaiduExpressAd.getClickCallback(BaiduExpressAd.this) != null) {
                            BaiduExpressAd.getClickListener(BaiduExpressAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274894L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 广告展示时回调
                     */
                    @Override
                    public void onAdExposed() {
                        // Exposure is treated as a bidding win: after notifying onAdShow, the
                        // response is told biddingSuccess with its own ECPM level as the price.
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(BaiduExpressAd.getLogTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (BaiduExpressAd.getCallback(BaiduExpressAd.this) != null) {
                            BaiduExpressAd.getExposeListener(BaiduExpressAd.this).onAdShow();
                        }
                        // Reads the field again through the static accessor; if a later load had
                        // replaced the response, the win would be reported for the newer one.
                        if (BaiduExpressAd.getExpressResponse(BaiduExpressAd.this) != null) {
                            LogUtils.debugChunked(BaiduExpressAd.getExposeTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.this.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.getPositionId(BaiduExpressAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).getECPMLevel());
                            BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).biddingSuccess(BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274894L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                        // A render failure after a successful load is handled like a load failure:
                        // the code-plus-reason string goes to onLoadFailed, then loadNext moves on
                        // to the next source.
                        long startTime = System.currentTimeMillis();
                        String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        LogUtils.error(BaiduExpressAd.getRenderFailTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                        BaiduExpressAd.setLoadError(BaiduExpressAd.this, error);
                        BaiduExpressAd.notifyDisplayFailed(BaiduExpressAd.this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274894L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 模板广告渲染成功回调
                     *
                     * @param adView 广告视图
                     * @param width  视图宽度
                     * @param height 视图高度
                     */
                    @Override
                    public void onAdRenderSuccess(View adView, float width, float height) {
                        // This is the only place onAdLoaded is sent, so a listener hears about a
                        // loaded ad only once the template view has rendered, never straight from
                        // onNativeLoad.
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(BaiduExpressAd.getRenderTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (BaiduExpressAd.getRenderListener(BaiduExpressAd.this) != null) {
                            BaiduExpressAd.getListener(BaiduExpressAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274894L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 联屏广告被点击时回调
                     */
                    @Override
                    public void onAdUnionClick() {
                        // Union-screen clicks are only logged; unlike onAdClick they are not
                        // forwarded to the listener.
                        long startTime = System.currentTimeMillis();
                        LogUtils.error(BaiduExpressAd.getUnionClickTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718274894L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Triggers rendering of the stored response; its outcome comes back through
                // onAdRenderSuccess or onAdRenderFail above.
                BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).render();
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1712718274892L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // No-fill is handled the same way as a native failure: error text is stored through
            // setNoAdError, then notifyNoAd calls loadNext.
            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(BaiduExpressAd.getFailTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                BaiduExpressAd.setNoAdError(BaiduExpressAd.this, error);
                BaiduExpressAd.notifyNoAd(BaiduExpressAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274892L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载失败回调
             */
            @Override
            public void onVideoDownloadFailed() {
                // Both video download callbacks only log and do not affect readiness or notify the
                // listener.
                long startTime = System.currentTimeMillis();
                LogUtils.info(BaiduExpressAd.getVideoTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274892L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 视频下载成功回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(BaiduExpressAd.getVideoSuccessTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274892L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The timing covers only the synchronous part of loadAd, not the wait for the SDK
        // callbacks.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Displays the loaded ad in viewConfig's container. Every precondition miss (no response, ad
     * no longer available, no container, no view) goes to reportError with code -100 rather than
     * loadNext.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressView = expressResponse.getExpressAdView();
            if (viewConfig.getContainer() != null && expressView != null) {
                ViewGroup.LayoutParams params;
                // Example: on a 1080 px wide screen a matching style type gets width 1080 * 3 / 4
                // = 810 px; the multiplication runs before the integer division so no precision is
                // lost. Other styles fill the parent width, and height always wraps content.
                if (expressResponse.getStyleType() == FEED_STYLE_TYPE) {
                    params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound to the response before the view is added, so interactions
                // from the displayed view have an activity to use.
                expressResponse.bindInteractionActivity(activity);
                viewConfig.getContainer().addView(expressView, params);
            } else {
                reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Readiness comes entirely from the base class; nothing here checks expressResponse or
     * isAdAvailable.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean superR = super.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superR;
    }

    /**
     * Base bookkeeping runs first; then, only if a response was loaded, the loss is reported back
     * to it with this loader's ratio label and a stat map that buildStatMap derives from the given
     * loader.
     */
    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.onBiddingFailed(adLoader);
        if (expressResponse != null) {
            String ecpmLevel = getRatioLabel();
            HashMap invalidItems = buildStatMap(adLoader);
            // Logs the same values that are sent to biddingFail, so the log matches what the SDK
            // receives.
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + invalidItems.toString());
            expressResponse.biddingFail(ecpmLevel, invalidItems);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the response by name through ReflectUtils; a failed lookup surfaces as the
     * declared Throwable to the caller.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Always reports FEED, whatever style type the loaded response has.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    /**
     * Returns the inherited positionId so the anonymous listeners can put it in the exposure log.
     */
    public static String getPositionId(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * The getters named as tags all return the same inherited logTag; the names only tell apart
     * which callback uses them.
     */
    public static String getLogTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * This and the other AdListener2 getters all return the same adListener field, so a null check
     * through one helper guards a call made through another.
     */
    public static AdListener2 getListener(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = baiduExpressAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getSlotTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getCallback(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = baiduExpressAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Like setRenderError, setNoAdError and setFailMessage, this forwards the message to the base
     * onLoadFailed; the four differ only in which callback calls them.
     */
    public static void setLoadError(BaiduExpressAd baiduExpressAd, String str) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getFailTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getClickListener(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = baiduExpressAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getVideoTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Like notifyRenderFailed, notifyNoAd and notifyDisplayFailed, this calls the base loadNext,
     * and each failure callback calls it only after storing its error.
     */
    public static void notifyLoadFailed(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assigns the field and returns the same value, so the assignment can be used inside an
     * expression.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressAd baiduExpressAd, ExpressResponse expressResponse) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.expressResponse = expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expressResponse;
    }

    public static void setRenderError(BaiduExpressAd baiduExpressAd, String str) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274886L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getRenderFailTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void setNoAdError(BaiduExpressAd baiduExpressAd, String str) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoSuccessTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getRenderTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Takes a boxed Double; a double argument such as the parsed ECPM score is autoboxed before
     * reaching the base setEcpm.
     */
    public static void setEcpm(BaiduExpressAd baiduExpressAd, Double d) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.setEcpm(d);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyRenderFailed(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getExposeTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 getExposeListener(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = baiduExpressAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getRenderListener(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = baiduExpressAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getClickCallback(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = baiduExpressAd.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static void notifyNoAd(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUnionClickTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used by the exposure callback, which reads the field through this helper three times rather
     * than keeping a local copy.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        ExpressResponse expressResponse = baiduExpressAd.expressResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expressResponse;
    }

    /**
     * Called after a template render failure, so the loader moves on even though the ad request
     * itself had succeeded.
     */
    public static void notifyDisplayFailed(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getClickTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getNoAdTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the native-failure path; the stored text is the code, a separator and the SDK
     * message joined together.
     */
    public static void setFailMessage(BaiduExpressAd baiduExpressAd, String str) {
        long startTime = System.currentTimeMillis();
        baiduExpressAd.onLoadFailed(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274887L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used when logging the arrival of a load result, before the list is checked for being empty.
     */
    public static String getLoadTag(BaiduExpressAd baiduExpressAd) {
        long startTime = System.currentTimeMillis();
        String str = baiduExpressAd.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274886L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
