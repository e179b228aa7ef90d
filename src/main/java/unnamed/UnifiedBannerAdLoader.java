/*
 * Loads and shows one banner ad through the SDK's UnifiedBannerView and reports its lifecycle to
 * the shared adListener inherited from the base class. requestAd builds an anonymous SDK listener
 * and the view, then starts the load. That listener then reports price and extras, success,
 * exposure, click and close, and the first failure goes through the static helpers at the top of
 * the class. After a load, showAd attaches the view to the configured container, and
 * sendWinNotification or notifyPriceReady reports the bidding outcome back to the view.
 * extractJsonFromView walks ten levels of the view's private fields by reflection to reach a
 * JSONObject, which loadSdkObject returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class UnifiedBannerAdLoader extends BaseRewardBidAd {

    /**
     * Created only by requestAd. It stays null when no Activity was available, which is why the
     * show, notify and destroy paths check it first.
     */
    private UnifiedBannerView bannerView;

    /**
     * Latch set by the first onNoAD so that failure handling runs once. Nothing in this class
     * resets it to false.
     */
    private boolean adFailed;

    public UnifiedBannerAdLoader(Context context,
                                 AbstractToast toast,
                                 PositionConfigBean.PositionConfigItem slotConfig,
                                 AdListener2 adListener,
                                 ViewConfig viewConfig,
                                 String toastPrefix) {
        super(context, toast, slotConfig, adListener, viewConfig, toastPrefix);
    }

    /**
     * Returns the loader's adListener. getClickListener, getLoadedListener, getExposureListener,
     * getCloseListener, getExposureCallback, getCloseCallback and getClickCallback below do the
     * same, so any of them sees the same object.
     */
    public static AdListener2 getLoadListener(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadedListener(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureListener(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Gives the anonymous SDK listener access to the loader's logTag for its log calls.
     */
    public static String getLogTag(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the current banner view. It is null until requestAd has created one.
     */
    public static UnifiedBannerView getBannerView(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        UnifiedBannerView view = loader.bannerView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Stores the flag on the loader and returns the same value it was given.
     */
    public static boolean setAdFailed(UnifiedBannerAdLoader loader, boolean failed) {
        long startTime = System.currentTimeMillis();
        loader.adFailed = failed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return failed;
    }

    public static AdListener2 getCloseListener(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureCallback(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCloseCallback(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the reason to the loader's onLoadFailed, so the failure is reported through the
     * base class.
     */
    public static void invokeFail(UnifiedBannerAdLoader loader, String reason) {
        long startTime = System.currentTimeMillis();
        loader.onLoadFailed(reason);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read by onNoAD before it handles a failure, so that handling happens only while this is
     * still false.
     */
    public static boolean isAdFailed(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean failed = loader.adFailed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return failed;
    }

    public static AdListener2 getClickCallback(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Only calls loadNext on the loader. onNoAD calls it just before reporting the failure.
     */
    public static void invokeStop(UnifiedBannerAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends adjustedPrice from the base class to the view as the winning price. Nothing is sent if
     * requestAd never created a view.
     */
    @Override
    public void sendWinNotification() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(adjustedPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without an Activity the view cannot be built. In that case the method logs, calls loadNext,
     * reports the failure, and shows a toast only when the SDK config is enabled. It then returns
     * and leaves bannerView null.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        if (null == getActivity()) {
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(logTag, reason);
            loadNext();
            onLoadFailed(reason);

            // The toast text combines a decoded prefix, the source name and the same reason that
            // was logged and passed to onLoadFailed.
            if (AppSdkManager.getConfig().isEnabled()) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getSourceName() + " " + reason;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274812L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Callbacks from the SDK reach the outer loader only through the static helpers above.
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {


            // The price and its level are reported before the extra info. onLoadSuccess runs last,
            // and only when an adListener is set.
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                onPriceResult(
                        getBannerView(UnifiedBannerAdLoader.this).getECPM(),
                        getBannerView(UnifiedBannerAdLoader.this).getECPMLevel()
                );

                handleExtras(getBannerView(UnifiedBannerAdLoader.this).getExtraInfo());
                if (getLoadListener(UnifiedBannerAdLoader.this) != null) {
                    UnifiedBannerAdLoader.this.onLoadSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274812L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The error code is logged on every call. Tracking, loadNext and the failure report
            // run only while the latch is unset, and the latch is set after them, so a repeated
            // onNoAD does nothing more. The failure reason is the error code, a decoded separator
            // and the error message.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(getLogTag(UnifiedBannerAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!isAdFailed(UnifiedBannerAdLoader.this)) {
                    UnifiedBannerAdLoader.this.sendTrackingRequest("", 0, 3);
                    invokeStop(UnifiedBannerAdLoader.this);
                    invokeFail(UnifiedBannerAdLoader.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    setAdFailed(UnifiedBannerAdLoader.this, true);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274812L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the exposure to onAdShow when an adListener is set.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (getExposureListener(UnifiedBannerAdLoader.this) != null) {
                    getExposureCallback(UnifiedBannerAdLoader.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274812L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the close to onAdClosed when an adListener is set.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (getCloseListener(UnifiedBannerAdLoader.this) != null) {
                    getCloseCallback(UnifiedBannerAdLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274812L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click to onAdClicked when an adListener is set.
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (getClickListener(UnifiedBannerAdLoader.this) != null) {
                    getClickCallback(UnifiedBannerAdLoader.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274812L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app is not forwarded to any listener.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274812L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };

        Activity activity = getActivity();
        // 如果传了 posId 就用传的，没有就用默认的
        if (TextUtils.isEmpty(posId)) {
            // With no posId the three-argument constructor is used. Otherwise null is passed for
            // the fourth argument and posId for the fifth.
            bannerView = new UnifiedBannerView(activity, codeId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, codeId, listener, null, posId);
        }

        // The refresh value is set before loadAD, so it applies to this load.
        bannerView.setRefresh(0);
        // The result arrives later through the listener callbacks above, not from this call.
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSONObject that extractJsonFromView reaches by reflection. Any exception from
     * that walk is passed on to the caller.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jsonData = extractJsonFromView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonData;
    }

    /**
     * The base cleanup runs first, then the SDK view is destroyed if one was created. The null
     * check covers the early return in requestAd.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing unless there is a view, a viewConfig and a container. The parent check makes
     * repeat calls harmless, because a view that already has a parent is not added again.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null && viewConfig != null && viewConfig.getContainer() != null) {
            if (bannerView.getParent() == null) {
                viewConfig.getContainer().addView(bannerView);
                // Registers this::destroy with the container and the banner view through
                // RemoveListenerUtils, tying the loader's cleanup to that pair.
                RemoveListenerUtils.attachRemoveListener(viewConfig.getContainer(),bannerView,this::destroy);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Always reports that a retry is allowed.
     */
    @Override
    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;    }
    // 通过反射逐层读取字段，最终取出 JSONObject
    public JSONObject extractJsonFromView() throws Throwable {
        long startTime = System.currentTimeMillis();
        UnifiedBannerView bannerView = this.bannerView;
        Object firstLevel = FieldAccessor.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondLevel = FieldAccessor.getFieldValue(firstLevel, firstLevel.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdLevel = FieldAccessor.getFieldValue(secondLevel, secondLevel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthLevel = FieldAccessor.getFieldValue(thirdLevel, thirdLevel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthLevel = FieldAccessor.getFieldValue(fourthLevel, fourthLevel.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthLevel = FieldAccessor.getFieldValue(fifthLevel, fifthLevel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object seventhLevel = FieldAccessor.getFieldValue(sixthLevel, sixthLevel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object eighthLevel = FieldAccessor.getFieldValue(seventhLevel, seventhLevel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ninthLevel = FieldAccessor.getFieldValue(eighthLevel, eighthLevel.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonData = (JSONObject) FieldAccessor.getFieldValue(ninthLevel, ninthLevel.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonData;
    }
    /**
     * Logs the source message, appId, bidder and price, then sends a loss notification with the
     * price, a fixed 1 and the bidder name. It is skipped when no view exists.
     */
    @Override
    public void notifyPriceReady(String bideder, int price) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bideder + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            bannerView.sendLossNotification(price, 1, bideder);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274812L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
