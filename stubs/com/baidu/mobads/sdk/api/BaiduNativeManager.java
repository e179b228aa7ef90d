// Stand-in for the Baidu ad SDK feed loader (not the real SDK): each load answers on the main thread with one ad made from the request; no ad without a placement or before the SDK start (BDAdConfig.init).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    final Context context;
    final String adId;

    public BaiduNativeManager(Context context, String adId) {
        this(context, adId, false);
    }

    public BaiduNativeManager(Context context, String adId, boolean cacheVideo) {
        this.context = context;
        this.adId = adId;
    }

    public void setAppSid(String sid) { }

    public void loadFeedAd(RequestParameters params, FeedAdListener l) {
        String refusal = refusal(adId);
        if (refusal != null) { post(() -> l.onNoAd(-1, refusal)); return; }
        NativeResponse ad = new XAdNativeResponse(adId, params);
        post(() -> {
            l.onNativeLoad(Collections.singletonList(ad));
            l.onVideoDownloadSuccess();
        });
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener l) {
        String refusal = refusal(adId);
        if (refusal != null) { post(() -> l.onNoAd(-1, refusal)); return; }
        ExpressResponse ad = new ExpressResponse(context, adId, params);
        post(() -> {
            l.onNativeLoad(Collections.singletonList(ad));
            l.onVideoDownloadSuccess();
        });
    }

    /** Why the SDK gives no ad (no placement, or the SDK not started), as the real SDK; null when it gives one. */
    static String refusal(String adId) {
        if (adId == null || adId.isEmpty()) return "no placement";
        return BDAdConfig.appSid == null || BDAdConfig.appSid.isEmpty() ? "SDK not started" : null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);
        void onNativeFail(int code, String message);
        void onNoAd(int code, String message);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);
        void onNativeFail(int code, String message);
        void onNoAd(int code, String message);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onLpClosed();
    }
}
