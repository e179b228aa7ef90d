/*
 * Wraps the GDT splash ad SDK in the base bidding ad flow. requestAd builds a SplashAD with a
 * listener and fetches an ad without showing it, and showAd later places it in the configured
 * container. The listener turns SDK events into AdListener2 callbacks and into the base class's
 * load-success, load-failure and fallback paths. Bid results go back to the SDK through
 * sendWinNotification and notifyPriceReady. requestAd is the only method that assigns splashAd, so
 * it must run before showAd or readExtraInfo, which use splashAd without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * GDT 开屏广告适配器
 */
public class   SplashAdAdapter extends BaseRewardBidAd {

    /**
     * The SDK ad object, null until requestAd runs; each requestAd call replaces it with a new
     * instance. The listener reads it through getSplashAd, and the win, loss, show and reflection
     * paths all act on whichever instance is current.
     */
    private SplashAD splashAd;
    /**
     * Once true, onADTick stops forwarding ticks. The shown code only ever stores true here, so
     * onAdTick reaches the listener at most once per adapter instance.
     */
    private boolean tickFired;

    /**
     * Set to true in onADLoaded and never cleared in the shown code. onNoAD uses it to choose
     * between reporting a failure for an ad that already loaded and falling back to the next
     * source.
     */
    private boolean adLoaded;


    /**
     * Keeps no state of its own; every argument goes straight to the base class, which supplies
     * context, codeId, bidToken, posId, viewConfig and adListener to the methods below.
     */
    public SplashAdAdapter(Context context, AbstractToast abstractToast,
                           PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener,
                           ViewConfig viewConfig, String posTag) {
        super(context, abstractToast, positionConfigItem, adListener, viewConfig, posTag);
    }

    /**
     * SDK加载物料
     */
    @Override
    public void requestAd() {

        final long startTime = System.currentTimeMillis();

        // One listener is created for each request. It reaches the adapter through
        // SplashAdAdapter.this and the static accessors, so its callbacks always act on this
        // adapter's current fields.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                final long startTime = System.currentTimeMillis();
                LogUtils.info(getPosIdForDismiss(SplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check and the call use two different accessors, but both return the
                // same adListener field. A null listener silently skips onAdClosed.
                if (getListenerForDismissCheck(SplashAdAdapter.this) != null) {
                    getListenerForDismiss(SplashAdAdapter.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274821L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                final long startTime = System.currentTimeMillis();
                // These defaults apply when the SDK passes a null error. For example, a null error
                // is reported as code 500 with an empty message.
                int errorCode = 500;
                String errMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errMsg = error.getErrorMsg();
                }
                LogUtils.error(getPosIdForError(SplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // loadPending is cleared before either branch runs, so the request counts as
                // finished whether this ends in a failure report or a fallback load.
                setLoadPending(SplashAdAdapter.this, false);
                // If an ad had already loaded, the error goes through notifyError and then
                // onLoadFailed. Otherwise the adapter sends a tracking request with ("", 0, 3),
                // reports onLoadFailed and calls loadNext to try the next source. Either way
                // onLoadFailed runs exactly once.
                if (isAdLoaded(SplashAdAdapter.this)) {
                    SplashAdAdapter.this.notifyError(errorCode, errMsg);
                    reportFailure(SplashAdAdapter.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                } else {
                    SplashAdAdapter.this.sendTrackingRequest("", 0, 3);
                    reportRetryError(SplashAdAdapter.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                    fallbackLoad(SplashAdAdapter.this);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274821L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                final long startTime = System.currentTimeMillis();
                // The eCPM and its level are passed to onPriceResult before adLoaded is set and
                // before onLoadSuccess runs, so the base class has the price by the time success
                // is signalled.
                SplashAdAdapter.this.onPriceResult(getSplashAd(SplashAdAdapter.this).getECPM(), getSplashAd(SplashAdAdapter.this).getECPMLevel());

                setAdLoaded(SplashAdAdapter.this, true);
                // Extra info from the SDK is handed to the base class after the price and before
                // the success callback.
                SplashAdAdapter.this.handleExtras(getSplashAd(SplashAdAdapter.this).getExtraInfo());
                // adLoaded has already been set above. Without a listener, the ad counts as loaded
                // for onNoAD, but onLoadSuccess is not called.
                if (getListenerForLoadCheck(SplashAdAdapter.this) != null) {
                    SplashAdAdapter.this.onLoadSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                final long startTime = System.currentTimeMillis();
                LogUtils.info(getPosIdForExposure(SplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                final long startTime = System.currentTimeMillis();
                LogUtils.info(getPosIdForPresent(SplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerForPresentCheck(SplashAdAdapter.this) != null) {
                    getListenerForPresent(SplashAdAdapter.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                final long startTime = System.currentTimeMillis();
                LogUtils.info(SplashAdAdapter.getPosId(SplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerForClickCheck(SplashAdAdapter.this) != null) {
                    getListenerForClick(SplashAdAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                final long startTime = System.currentTimeMillis();
                // Three conditions must all hold: at most 900 ms remain, a listener exists, and
                // the tick has not fired yet. For example, ticks with 1500, 800 and then 100 ms
                // left forward only the 800 one, because tickFired is true after that.
                if (millisUntilFinished <= 900 && getListenerForTickCheck(SplashAdAdapter.this) != null && !isTickFired(SplashAdAdapter.this)) {
                    LogUtils.info(getPosIdForLog(SplashAdAdapter.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    getListenerForTick(SplashAdAdapter.this).onAdTick();
                    setTickFired(SplashAdAdapter.this, true);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274822L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats both null and "" as empty, so both build the ad without a bid
        // token. Any other token uses the bidding constructor. Both forms pass the same 5000
        // value.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, codeId, splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, codeId, splashADListener, 5000, bidToken);
        }
        // This only fetches the ad. The result arrives through onADLoaded or onNoAD, and display
        // waits for a later showAd call.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the win at the base class's adjustedPrice. It does nothing if requestAd has not yet
     * created splashAd.
     */
    @Override
    public void sendWinNotification() {
        final long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            splashAd.sendWinNotification(adjustedPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSONObject that readExtraInfo finds. Any reflection failure comes out of this
     * method as a Throwable.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        final long startTime = System.currentTimeMillis();

        JSONObject result = readExtraInfo();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 展示开屏
     *
     * @param activity activity
     */
    @Override
    public void showAd(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Delegates to showSplash, which decides whether to show the ad or to report a failure.
        showSplash(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 容器已附着到窗口且 Activity 未结束时展示开屏广告，否则按展示失败处理
     */
    private void showSplash(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // The && chain stops at the first false term, so getContainer is never called on a null
        // viewConfig and isFinishing is never called on a null activity.
        boolean containerNotNull = (viewConfig != null && viewConfig.getContainer() != null);
        boolean activityRunning = activity != null && !activity.isFinishing();
        // All three must hold for the ad to show: the container exists, the container is attached
        // to a window, and the activity is non-null and not finishing.
        boolean isReady = containerNotNull && viewConfig.getContainer().isAttachedToWindow() && activityRunning;
        LogUtils.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + isReady);
        if (isReady) {
            // splashAd is not checked for null here, so showAd without a prior requestAd fails at
            // this line when the container is ready.
            splashAd.showAd(viewConfig.getContainer());
        } else {
            // When not ready, the failure is reported twice: notifyError gets code -500, then
            // onLoadFailed runs. Nothing is shown.
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean hasActivity() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean canRetry() {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends a loss notification to the SDK with the winner's price, the value 1 and the winner's
     * name, after logging the source, positionId and the winning bid. It is skipped when no ad was
     * requested.
     */
    @Override
    public void notifyPriceReady(String winnerSDKName, int winnerPrice) {
        final long startTime = System.currentTimeMillis();

        if (splashAd != null) {
            LogUtils.debugChunked(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSDKName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            splashAd.sendLossNotification(winnerPrice, 1, winnerSDKName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取 SplashAD 内部对象，取出其中的 JSONObject
     */
    public JSONObject readExtraInfo() throws Throwable {
        final long startTime = System.currentTimeMillis();
        // Walks a chain of fields by reflection. The first field is read from the class two levels
        // above the ad's runtime class, each middle step reads a field declared on the previous
        // value's runtime class, and the last step reads from that value's superclass. A null link
        // fails on getClass, and the exception comes out of the method.
        Object adDelegate = FieldAccessor.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegateField = FieldAccessor.getFieldValue(adDelegate, adDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerField = FieldAccessor.getFieldValue(delegateField, delegateField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deeperField = FieldAccessor.getFieldValue(innerField, innerField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deepestField = FieldAccessor.getFieldValue(deeperField, deeperField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject, so a field of any other type throws
        // ClassCastException here.
        JSONObject extraInfo = (JSONObject) FieldAccessor.getFieldValue(deepestField, deepestField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Writes tickFired on the given adapter and returns the stored value, so the call can also be
     * used as an expression.
     */
    public static boolean setTickFired(SplashAdAdapter c, boolean value) {
        final long startTime = System.currentTimeMillis();
        c.tickFired = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Marks the load as failed through onLoadFailed. It is used when the error arrives after an ad
     * had already loaded.
     */
    public static void reportFailure(SplashAdAdapter c, String message) {
        final long startTime = System.currentTimeMillis();
        c.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the base class to load the next source through loadNext. It is called only from onNoAD
     * when no ad had loaded.
     */
    public static void fallbackLoad(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        c.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is one of several accessors that all return the same posId field. Each listener
     * callback uses its own accessor, but they all log under the same position id.
     */
    public static String getPosId(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.posId;
    }

    /**
     * Like the other getListenerFor accessors, this returns the shared adListener field, which may
     * be null. Callers check for null first through a matching check accessor.
     */
    public static AdListener2 getListenerForTick(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    public static String getPosIdForDismiss(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.posId;
    }

    public static String getPosIdForLog(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.posId;
    }

    /**
     * Read by onADTick to make sure the tick callback fires only once.
     */
    public static boolean isTickFired(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.tickFired;
    }

    public static AdListener2 getListenerForPresent(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    public static AdListener2 getListenerForDismiss(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    public static String getPosIdForPresent(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.posId;
    }

    public static String getPosIdForExposure(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.posId;
    }

    /**
     * Writes the base class's loadPending field on the given adapter and returns the stored value.
     */
    public static boolean setLoadPending(SplashAdAdapter c, boolean value) {
        final long startTime = System.currentTimeMillis();
        c.loadPending = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The listener's onADLoaded uses this to decide whether to call onLoadSuccess.
     */
    public static AdListener2 getListenerForLoadCheck(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    /**
     * Calls onLoadFailed, just like reportFailure. It differs only in being the one onNoAD uses
     * before falling back.
     */
    public static void reportRetryError(SplashAdAdapter c, String message) {
        final long startTime = System.currentTimeMillis();
        c.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getListenerForPresentCheck(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    public static String getPosIdForError(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.posId;
    }

    public static AdListener2 getListenerForTickCheck(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    public static AdListener2 getListenerForDismissCheck(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    /**
     * Lets the listener reach the current SDK ad for the eCPM, eCPM level and extra info reads in
     * onADLoaded.
     */
    public static SplashAD getSplashAd(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.splashAd;
    }

    public static AdListener2 getListenerForClickCheck(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    public static AdListener2 getListenerForClick(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    /**
     * Writes adLoaded on the given adapter and returns the stored value. Only onADLoaded calls it,
     * and always with true.
     */
    public static boolean setAdLoaded(SplashAdAdapter c, boolean value) {
        final long startTime = System.currentTimeMillis();
        c.adLoaded = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener2 getListenerForLoad(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return c.adListener;
    }

    /**
     * Read in onNoAD to choose between the failure path and the fallback path.
     */
    public static boolean isAdLoaded(SplashAdAdapter c) {
        final long startTime = System.currentTimeMillis();

        boolean result = c.adLoaded;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274822L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
