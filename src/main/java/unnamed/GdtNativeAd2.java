/*
 * Adapts one native feed ad from the com.qq.e SDK to this program's bidding ad base class.
 * requestAd asks the SDK for a single ad, and the listener's callbacks drive everything after
 * that. On success, the first item is stored in adData, its price and extra info are reported, a
 * NativeUnifiedAdWrapper around it becomes nativeAdItem, and the ad is flagged loaded. On an empty
 * result or no ad, loadNext is called. Win and loss notifications, resume, destroy, app-info
 * filling and the raw JSON read all act on adData, so they only do real work after a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇原生信息流
 */
public class GdtNativeAd2 extends BaseRewardBidAd {

    /**
     * Holds the SDK ad chosen in onADLoaded. It stays null until then, and every method that uses
     * it checks for null first, except getRawJson.
     */
    private NativeUnifiedADData adData;

    /**
     * Adds no state of its own; all arguments go straight to the base class.
     */
    public GdtNativeAd2(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionConfigItem,
        AdListener2 adListener, ViewConfig viewConfig,
        String ownExtraId) {
        super(context, toast, positionConfigItem, adListener, viewConfig, ownExtraId);
    }

    /**
     * Builds the SDK loader and requests one ad. The result arrives later through the listener,
     * not through this method's return.
     */
    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // Both callbacks read and write this instance through the static accessors below rather
        // than directly.
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like a failed load and falls through to
                // notifyLoadFailed.
                if (list != null && !list.isEmpty()) {
                    // Only the first item is kept; any others in the list are ignored.
                    setAdData(GdtNativeAd2.this,list.get(0));
                    // Reports the price before the wrapper is built and before loaded is set, so
                    // bidding sees the price first.
                    onPriceResult(getAdData(GdtNativeAd2.this).getECPM(), getAdData(GdtNativeAd2.this).getECPMLevel());
                    handleExtras(getAdData(GdtNativeAd2.this).getExtraInfo());
                    // The wrapper gets the ad, request id, source name, posId and adListener, and
                    // is stored as nativeAdItem, which showAd later relies on.
                    setExposureHandler(GdtNativeAd2.this,new NativeUnifiedAdWrapper(getAdData(GdtNativeAd2.this),
                            getRequestId(GdtNativeAd2.this),
                            getSourceName(),
                            getPosId(GdtNativeAd2.this),
                            getAdSlot(GdtNativeAd2.this)));
                    setLoaded(GdtNativeAd2.this,true);
                    // onLoadSuccess is skipped when there is no listener, but loaded has already
                    // been set to true.
                    if (getAdListenerRef(GdtNativeAd2.this) != null) {
                        GdtNativeAd2.this.onLoadSuccess();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1712718274820L) {
                        System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns early so a successful load does not also reach notifyLoadFailed
                    // below.
                    return;
                }
                notifyLoadFailed(GdtNativeAd2.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712718274820L) {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs when the SDK has no ad to return. It sends a tracking request with the
            // arguments "", 0 and 3, then logs the SDK error code and message.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                sendTrackingRequest("",0,3);
                LogUtils.error(getLogTag(GdtNativeAd2.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // loadNext runs before onLoadFailed, so the next source is already asked for
                // before the failure text is reported.
                notifyNoAd(GdtNativeAd2.this);
                reportFailure(GdtNativeAd2.this,adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712718274820L) {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // posId is passed to the SDK only when it is non-empty; if it is null or "", the
        // three-argument constructor is used.
        NativeUnifiedAD nativeUnifiedAd =
            TextUtils.isEmpty(posId) ? new NativeUnifiedAD(context, codeId, listener)
                : new NativeUnifiedAD(context, codeId, listener, posId);
        // The argument 1 asks for a single ad, which matches onADLoaded keeping only list.get(0).
        nativeUnifiedAd.loadData(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win notice with adjustedPrice from the base class. It does nothing if no ad has
     * loaded yet.
     */
    @Override
    public void sendWinNotification() {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            adData.sendWinNotification(adjustedPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw response JSON from getRawJson; any reflection failure there is thrown to the
     * caller.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = getRawJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Reads the raw response JSON out of the SDK's internal objects via reflection.
     */
    public JSONObject getRawJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // adData must be non-null here, or adData.getClass() throws a NullPointerException. So
        // this only works after onADLoaded has stored an ad.
        Object fieldValue = FieldAccessor.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second lookup uses the runtime class of the first value, so it depends on the SDK's
        // concrete internal types.
        Object fieldValue2 = FieldAccessor.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the second value's class, not on that
        // class itself, and the result is cast to JSONObject.
        JSONObject jsonObject = (JSONObject)FieldAccessor.getFieldValue(
            fieldValue2,
            fieldValue2.getClass().getSuperclass(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * When a wrapper exists, it gets a listener that forwards to adListener before the base class
     * shows the ad.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdItem != null) {
            // The null passed here is the wrapper listener's second argument; onAdPause only
            // forwards to the parent implementation.
            nativeAdItem.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdPause() {
                    long startTime = System.currentTimeMillis();
                    super.onAdPause();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718274821L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Fills app info into a NativeAdStyle29 before the base class wraps it. Other listener types
     * are passed through unchanged.
     */
    @Override
    public AdLoadListener2 wrapLoadListener(AdLoadListener2 adLoadListener) {
        long startTime = System.currentTimeMillis();
        if (adLoadListener instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29)adLoadListener);
        }
        AdLoadListener2 loadListener = super.wrapLoadListener(adLoadListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadListener;
    }

    /**
     * Lets the base class tear down first, then releases the SDK ad if one was loaded.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Copies the version name, author name, privacy agreement and permissions URL from the ad's
     * app info into the view. Nothing is copied if there is no ad or the ad has no app info.
     */
    public void applyAppInfo(NativeAdStyle29 nativeAdStyle29) {
        long startTime = System.currentTimeMillis();
        if (adData != null && adData.getAppMiitInfo() != null) {
            nativeAdStyle29.setVersionName(adData.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAuthorName(adData.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setPrivacyAgreement(adData.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setPermissionsUrl(adData.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a loss to the SDK for the loaded ad, passing price i, the constant 1 and the winning
     * adnId, after logging those values with the source name and posId.
     */
    @Override
    public void notifyPriceReady(String adnId, int i) {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            LogUtils.debugChunked(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            adData.sendLossNotification(i, 1, adnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards resume to the SDK ad, if one has loaded.
     */
    public void resume() {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            adData.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each static method below reads or writes a single field or method of the given instance.
     * Setters return the value they stored.
     */
    public static String getRequestId(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        String requestId = res.getRequestId();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }
    /**
     * Passes the message on to onLoadFailed.
     */
    public static void reportFailure(GdtNativeAd2 res, String s){
        long startTime = System.currentTimeMillis();
        res.onLoadFailed(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static String getPosId(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        String posId = res.posId;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }
    /**
     * Returns adListener, the same field that getAdListener and getAdListenerRef return.
     */
    public static AdListener2 getAdSlot(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = res.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
    public static String getLogTag(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        String logTag = res.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }
    /**
     * The stored object becomes nativeAdItem, which showAd checks for null.
     */
    public static BaseNativeAd setExposureHandler(GdtNativeAd2 res,BaseNativeAd exposureHandler){
        long startTime = System.currentTimeMillis();
        res.nativeAdItem = exposureHandler;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exposureHandler;
    }
    public static AdListener2 getAdListener(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = res.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
    /**
     * Sets the base-class loaded flag.
     */
    public static boolean setLoaded(GdtNativeAd2 res,boolean loaded){
        long startTime = System.currentTimeMillis();
        res.loaded = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }
    public static AdListener2 getAdListenerRef(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        AdListener2 adListener = res.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
    public static NativeUnifiedADData setAdData(GdtNativeAd2 res,NativeUnifiedADData adData){
        long startTime = System.currentTimeMillis();
        res.adData = adData;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }
    /**
     * Calls loadNext, the same as notifyLoadFailed; the two are used for the no-ad case and the
     * empty-list case.
     */
    public static void notifyNoAd(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        res.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void notifyLoadFailed(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        res.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns the current adData, which may be null before a load.
     */
    public static NativeUnifiedADData getAdData(GdtNativeAd2 res){
        long startTime = System.currentTimeMillis();
        NativeUnifiedADData adData = res.adData;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712718274821L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

}
