/*
 * Loads a single native ad through the openadsdk TTAdNative API and fits it into the BaseAdLoader
 * flow. requestAd sends the AdSlot from buildAdSlot. The SDK callback then does one of two things:
 * it calls loadNext and reports a failure, or it keeps the first returned ad in nativeAd, wraps it
 * as a CsjNativeAd in nativeAdItem and reports success. getBiddingToken builds its slot with the
 * same settings, while loadSdkObject and destroy work on whatever nativeAd a successful load left
 * behind. The static helpers let outside code reach a given loader's inherited fields and hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

@Deprecated
public class TTNativeAdLoader2 extends BaseAdLoader {
    public TTNativeAd nativeAd;

    public TTNativeAdLoader2(Context context, AbstractToast configInfo, PositionConfigBean.PositionConfigItem itemConfig, AdListener2 listener, ViewConfig eventListener, String slotId) {
        super(context, configInfo, itemConfig, listener, eventListener, slotId);
    }

    @Override
    public void requestAd() {
        // Like every method here, this one times its own body and prints the elapsed milliseconds
        // with a decoded string only when they exceed a fixed limit.
        long m = System.currentTimeMillis();
        // The listener runs later, when the SDK calls back, so nativeAd stays unset until
        // onNativeAdLoad succeeds.
        createNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long m = System.currentTimeMillis();
                // loadNext runs before onLoadFailed, so the next candidate has started before the
                // failure is reported. The message joins the numeric code, a decoded string and
                // the SDK message.
                loadNext();
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                m = System.currentTimeMillis() - m;
                if (m > 1712718275565L){
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long m = System.currentTimeMillis();
                // A null or empty list counts as a failure, with the same
                // loadNext-then-onLoadFailed order. The early return leaves nativeAd unassigned.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    m = System.currentTimeMillis() - m;
                    if (m > 1712718275565L){
                        System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches setAdCount(1) in buildAdSlot; any
                // further ads in the list are ignored.
                nativeAd = list.get(0);
                // applyExtras gets the SDK's media extra info before the adapter is built and
                // success is reported.
                applyExtras(nativeAd.getMediaExtraInfo());
                // The CsjNativeAd adapter receives the SDK ad, this loader's adListener and the
                // loader itself, and it is stored in nativeAdItem.
                setNativeAdAdapter(TTNativeAdLoader2.this, new CsjNativeAd(nativeAd, getCallback(TTNativeAdLoader2.this), TTNativeAdLoader2.this));
                LogUtils.info(getSlotId(TTNativeAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onLoadSuccess is called only when adListener is non-null. With no listener the
                // ad is still stored, but success is never reported.
                if (getAdListener(TTNativeAdLoader2.this) != null) {
                    TTNativeAdLoader2.this.onLoadSuccess();
                }
                m = System.currentTimeMillis() - m;
                if (m > 1712718275565L){
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's internal JSON data through reflection on the SDK's objects.
    @Override
    public Object loadSdkObject() throws Throwable {
        long m = System.currentTimeMillis();
        // Each step reads a field or calls a method whose name is a decoded string. nativeAd must
        // already be set, and a failed lookup or a non-JSONObject result throws to the caller
        // through the throws clause.
        Object adField = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object rawAdData = ReflectUtils.reflect(adField).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject extraJson = (JSONObject) ReflectUtils.reflect(rawAdData).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    @Override
    public void destroy() {
        long m = System.currentTimeMillis();
        // The null check covers destroy being called before any successful load. The SDK ad is
        // released before the base cleanup runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long m = System.currentTimeMillis();
        // Showing is left to BaseAdLoader; this override adds only the timing check.
        super.showAd(activity);
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot() {
        long m = System.currentTimeMillis();
        // Every request uses the same settings: deep links allowed, an accepted image size of 600
        // by 257, native ad type 2 and one ad.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // bidAdm is attached only when it is neither null nor empty. Without it the slot is a
        // plain request for codeId.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // configureBuilder runs after all the defaults and the bid, so whatever it sets is applied
        // on top of them.
        configureBuilder(builder);
        AdSlot slot = builder.build();
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public String getBiddingToken() {
        long m = System.currentTimeMillis();
        // The token comes from a freshly built AdSlot, so it uses the current codeId and bidAdm;
        // false and 2 are passed to the SDK as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Like the helpers below it, this reads or changes the given loader's inherited state and adds
     * only the timing check.
     */
    public static String getSlotId(TTNativeAdLoader2 anInterface) {
        long m = System.currentTimeMillis();
        String slotId = anInterface.codeId;
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static void clearPendingLoad(TTNativeAdLoader2 anInterface) {
        long m = System.currentTimeMillis();
        anInterface.loadNext();
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getAdListener(TTNativeAdLoader2 anInterface) {
        long m = System.currentTimeMillis();
        AdListener2 me = anInterface.adListener;
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return me;
    }

    /**
     * getAdListener, getLoadListener and getCallback all return the same adListener field, which
     * may be null.
     */
    public static AdListener2 getLoadListener(TTNativeAdLoader2 anInterface) {
        long m = System.currentTimeMillis();
        AdListener2 me = anInterface.adListener;
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return me;
    }

    public static AdListener2 getCallback(TTNativeAdLoader2 anInterface) {
        long m = System.currentTimeMillis();
        AdListener2 me = anInterface.adListener;
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return me;
    }

    /**
     * The stored adapter is also returned, so a caller can set it and use it in one expression.
     */
    public static BaseNativeAd setNativeAdAdapter(TTNativeAdLoader2 anInterface, BaseNativeAd adAdapter) {
        long m = System.currentTimeMillis();
        anInterface.nativeAdItem = adAdapter;
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adAdapter;
    }

    /**
     * reportEmptyResult and reportError only call onLoadFailed and never loadNext.
     * clearPendingLoad and clearEmptyLoad do the loadNext half separately, so the requestAd order
     * means calling those first.
     */
    public static void reportEmptyResult(TTNativeAdLoader2 anInterface, String msg) {
        long m = System.currentTimeMillis();
        anInterface.onLoadFailed(msg);
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportError(TTNativeAdLoader2 anInterface, String msg) {
        long m = System.currentTimeMillis();
        anInterface.onLoadFailed(msg);
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearEmptyLoad(TTNativeAdLoader2 anInterface) {
        long m = System.currentTimeMillis();
        anInterface.loadNext();
        m = System.currentTimeMillis() - m;
        if (m > 1712718275577L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
