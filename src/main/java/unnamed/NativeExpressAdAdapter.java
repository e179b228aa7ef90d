/*
 * Adapts a native express ad from the com.qq.e SDK to the shared bidding ad flow of
 * BaseRewardBidAd. requestAd builds a listener, sizes the ad to the container's inner width in dp
 * and asks the SDK for one ad. When it loads, the first view is kept in adView, its price is
 * reported, and success or fallback to the next source is signalled. showAd later renders that
 * stored view into a centered frame inside the container. The win and loss notifications and the
 * reflective extra-info lookup all act on that same adView, so they only have an effect after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Ties the base class's load, price and show hooks to one NativeExpressADView instead of a reward
 * video object.
 */
public class NativeExpressAdAdapter extends BaseRewardBidAd {

    /**
     * Null until onADLoaded receives a non-empty list, and stays null if loading fails. Every
     * later method either checks it or needs it to be set.
     */
    private NativeExpressADView adView;

    /**
     * Passes all arguments to the base class unchanged; no SDK object is created until requestAd
     * runs.
     */
    public NativeExpressAdAdapter(Context context, AbstractToast report, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, ViewConfig viewConfig, String clickId) {
        super(context, report, configItem, listener, viewConfig, clickId);
    }

    /**
     * 在这里释放广告资源
     */
    private void destroyAd() {
        long startTime = System.currentTimeMillis();
        // Guarded because destroy may run before any ad has loaded.
        if (adView != null) {
            adView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the SDK listener, works out the ad width, creates the ad with or without posId, and
     * starts a load of one ad; the results arrive only through the listener callbacks.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        NativeExpressAD nativeExpressAD;
        // Every callback logs to logTag. Only load, exposure, click and close change state or
        // reach adListener; the render and leave-application callbacks only log.
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(
                        logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // Sends the tracking request for this failure before the next source is tried.
                sendTrackingRequest("", 0, 3);
                // The next source is loaded before onLoadFailed reports the error, so the fallback
                // starts even if failure handling is slow or throws.
                loadNext();
                // The failure text is the SDK error code, a separator and the SDK error message
                // joined together.
                onLoadFailed(error.getErrorCode()
                        + StringCipher.decrypt(new byte[]{}, new byte[]{})
                        + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                long startTime = System.currentTimeMillis();
                //定义加载成功了
                LogUtils.info(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{}));

                // A null or empty list counts as no fill, but it takes the else branch, which
                // calls loadNext without onLoadFailed or tracking.
                if (ads != null && !ads.isEmpty()) {
                    // Only one ad is requested, so the first element is the only one used; any
                    // extra views are ignored.
                    adView = ads.get(0);
                    AdData adData = adView.getBoundData();
                    // Bound data can be missing; then no price is reported, but the load still
                    // counts as a success below.
                    if (adData != null) {
                        // 上报广告价格及价格等级
                        int adPrice = adData.getECPM();
                        String bidFloor = adData.getECPMLevel();
                        // Passes the eCPM as an int together with the SDK's eCPM level string into
                        // the base class's bidding logic.
                        onPriceResult(adPrice, bidFloor);
                    }

                    // Extra info is handed to the base class before the ad is marked loaded.
                    handleExtras(adView.getExtraInfo());
                    // loaded is set before onLoadSuccess, so code run from the success callback
                    // already sees the ad as ready.
                    loaded = true;
                    // With no adListener the ad is still stored and marked loaded, but success is
                    // never announced.
                    if (adListener != null) onLoadSuccess();
                } else {
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                // 广告渲染失败回调
                LogUtils.info(
                        logTag,
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                // 广告渲染成功回调
                LogUtils.info(
                        logTag,
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                long startTime = System.currentTimeMillis();
                //广告曝光回调
                LogUtils.info(
                        logTag,
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // An exposure is the only point where adListener hears that the ad was shown;
                // showAd itself does not call onAdShow.
                if (adListener != null) {
                    adListener.onAdShow();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                //广告点击回调
                LogUtils.info(
                        logTag,
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                // 广告关闭回调
                LogUtils.info(
                        logTag,
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // A close is forwarded to adListener; this callback does not remove or destroy the
                // view.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                // 点击广告离开应用回调
                LogUtils.info(
                        logTag,
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274817L) {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        };

        ContextWrapper activity = getActivity();
        // Without an activity the plain context is cast, so it must be a ContextWrapper or this
        // line throws ClassCastException.
        ContextWrapper finalActivity = activity != null ? activity : (ContextWrapper) context;

        // 320 dp is used when there is no container or it has not been laid out yet and reports
        // width 0.
        int width = 320;
        if (viewConfig != null && viewConfig.getContainer() != null) {
            ViewGroup container = viewConfig.getContainer();
            // Example: a 1080 px container with 30 px padding on each side gives 1020 px; at
            // density 3, px2dp turns that into 340 dp.
            int validWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (validWidth > 0) {
                width = SizeUtils.px2dp(validWidth);
            }
        }

        // An empty or null posId selects the overload without it; otherwise posId is passed as the
        // extra last argument.
        if (TextUtils.isEmpty(posId)) {
            nativeExpressAD = new NativeExpressAD(
                    finalActivity,
                    new ADSize(width,
                            ViewGroup.LayoutParams.WRAP_CONTENT),
                    codeId,
                    nativeExpressADListener
            );
        } else {
            nativeExpressAD = new NativeExpressAD(
                    finalActivity,
                    new ADSize(width,
                            ViewGroup.LayoutParams.WRAP_CONTENT),
                    codeId,
                    nativeExpressADListener,
                    posId
            );
        }
        // 视频播放策略，静音自动播放
        nativeExpressAD.setVideoOption(
                new VideoOption
                        .Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build()
        );
        // 加载1条广告
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends the win notice with adjustedPrice from the base class; it does nothing if no ad has
     * loaded.
     */
    @Override
    public void sendWinNotification() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.sendWinNotification(adjustedPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSON found by getExtraInfoJson. Like that method, it throws if called before an
     * ad has loaded.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Attaches the view only once: a view that already has a parent, or a missing container or
     * viewConfig, makes this a no-op.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (adView != null && adView.getParent() == null && viewConfig != null) {
            ViewGroup container = viewConfig.getContainer();
            if (container != null) {
                // render is called before the view is added; the outcome is only logged by
                // onRenderSuccess or onRenderFail.
                adView.render();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper fills the
                // container's width while its own content stays centered.
                FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(-1, -2);
                FrameLayout cover = new FrameLayout(activity);
                fp1.gravity = Gravity.CENTER;
                container.addView(cover, fp1);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                params.gravity = Gravity.CENTER;
                cover.addView(adView, params);

                // When the wrapper is removed from the screen, this adapter's destroy is called;
                // the cover frame and the view are what get watched.
                RemoveListenerUtils.attachRemoveListener(cover, adView, this::destroy);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks four fields by reflection, starting at adView. The third and fourth lookups search the
     * superclass of the object's runtime class, so the SDK's internal class layout must match. A
     * null at any step throws a NullPointerException, and a missing field makes FieldAccessor
     * fail, so the result is only reachable after a successful load.
     */
    public JSONObject getExtraInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        //成员变量
        Object fieldValue = FieldAccessor.getFieldValue(adView, adView.getClass(),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        Object nestedValue = FieldAccessor.getFieldValue(fieldValue, fieldValue.getClass(),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        Object deepValue = FieldAccessor.getFieldValue(nestedValue, nestedValue.getClass().getSuperclass(),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) FieldAccessor.getFieldValue(deepValue, deepValue.getClass().getSuperclass(),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always allows a retry; this adapter keeps no state that would refuse one.
     */
    @Override
    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports a loss to the SDK with the winning price cpm, the fixed reason value 1 and the
     * winner's identifier next. It is skipped entirely when no ad has loaded.
     */
    @Override
    public void notifyPriceReady(String next, int cpm) {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            // Logs the ad id, appId, the winner and its price in chunks before the loss notice is
            // sent.
            LogUtils.debugChunked(logTag, StringCipher.decrypt(new byte[]{}, new byte[]{})
                    + getAdId() + StringCipher.decrypt(new byte[]{}, new byte[]{})
                    + appId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + next
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cpm);
            adView.sendLossNotification(cpm, 1, next);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274818L) {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
