/*
 * Wraps one Baidu splash ad as a loader in the ad-loading framework, through the base class
 * AdLoaderBase. loadAd builds request parameters, creates the SDK SplashAd with an anonymous
 * SplashInteractionListener, sets the app id and starts loading. The listener turns SDK events
 * into calls on the shared adListener: load, show, click and close. It also reports ECPM back to
 * the SDK as a bidding result. showAd, destroy and onBiddingFailed act on the same splashAd field,
 * so loadAd has to run before showAd. The static accessors near the end let the listener read
 * fields of the enclosing instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度开屏广告
 */
public class BaiduSplashAd extends AdLoaderBase {
    
    /**
     * Null until loadAd assigns it. destroy and onBiddingFailed check for null, so they can run
     * before any load; showAd does not check.
     */
    private SplashAd splashAd;
    
    /**
     * Hands every argument to the base class, which holds context, codeId, viewConfig and
     * adListener for the other methods here.
     */
    public BaiduSplashAd(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionConfig,
            AdListener2 callback, ViewConfig viewConfig, String pid) {
        super(context, toast, positionConfig, callback, viewConfig, pid);
    }

    /**
     * Starts an asynchronous load. Results arrive later through the listener callbacks, never as a
     * return value.
     */
    @Override
    public void loadAd() {
        // Each method records startTime and, just before it exits, compares the elapsed
        // milliseconds with a fixed constant. It prints a message only when that constant is
        // exceeded.
        long startTime = System.currentTimeMillis();

        // The size is given in dp, read from the current screen configuration, so a rotation
        // before loading changes the requested width and height. The three addExtra calls attach
        // fixed key/value pairs to the request.
        RequestParameters.Builder builder = buildRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The SDK object receives the application context, not the context passed to the
        // constructor. Every SDK event for this load goes to the listener defined inline here.
        splashAd = new SplashAd(context.getApplicationContext(), codeId, builder.build(), new SplashInteractionListener() {

            // Fires when the splash is shown. It notifies the listener first and then confirms a
            // winning bid to the SDK, using the ad's own ECPM level.
            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(getSlotKey(BaiduSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getClickListener and getPresentListener both return adListener, so the null
                // check guards the very object whose onAdShow is called.
                if (getClickListener(BaiduSplashAd.this) != null) getPresentListener(BaiduSplashAd.this).onAdShow();
                // The null check covers a callback that arrives after the field has been cleared;
                // in the normal flow splashAd is already assigned here.
                if (getSplashAd(BaiduSplashAd.this) != null) {
                    LogUtils.debugChunked(getSlotTag(BaiduSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(BaiduSplashAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSplashAd(BaiduSplashAd.this).getECPMLevel());
                    // Passes the SDK's ECPM level back unchanged as the winning price.
                    getSplashAd(BaiduSplashAd.this).biddingSuccess(getSplashAd(BaiduSplashAd.this).getECPMLevel());
                }

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Fires when the splash closes. It is the close signal that reaches
            // adListener.onAdClosed.
            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(getDismissSlotId(BaiduSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both accessors read adListener, so onAdClosed runs only when a listener is
                // registered.
                if (getCallback(BaiduSplashAd.this) != null) {
                    getCloseListener(BaiduSplashAd.this).onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // getPresentListenerRef and getClickedListener both return adListener, so the click is
            // forwarded only when one exists.
            @Override
            public void onAdClick() { // Splash广告被点击
                long startTime = System.currentTimeMillis();
                LogUtils.info(getClickSlotId(BaiduSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getPresentListenerRef(BaiduSplashAd.this) != null) getClickedListener(BaiduSplashAd.this).onAdClicked();

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A closed landing page is logged only; no listener method is called.
            @Override
            public void onLpClosed() { // 落地页关闭时回调
                long startTime = System.currentTimeMillis();
                LogUtils.info(getLogTag(BaiduSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // No action is taken here; this loader treats onAdCacheSuccess as the signal that it
            // has loaded.
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The order matters: the failure is reported to the framework first, and only then
            // does cleanupAfterFailure call loadNext to move on.
            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                LogUtils.error(getSlotName(BaiduSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);

                notifyFailed(BaiduSplashAd.this, reason);
                cleanupAfterFailure(BaiduSplashAd.this);

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Treated as the real load-complete point. The ECPM is stored before onAdLoaded fires,
            // so listeners that read it during onAdLoaded see the new value.
            @Override
            public void onAdCacheSuccess() { //  物料缓存成功，可以调用show
                long startTime = System.currentTimeMillis();
                LogUtils.info(getSlotId(BaiduSplashAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price reporting happens only when isTargetType holds. parseRatio turns the SDK's
                // ECPM level string into a double, which reportEcpm autoboxes to Double for
                // setEcpm.
                if (isTargetType()) {
                    double ecpm = parseRatio(getSplashAd(BaiduSplashAd.this).getECPMLevel());
                    reportEcpm(BaiduSplashAd.this, ecpm);
                }
                // getLoadListener and getAdLoadedListener return the same adListener, so this null
                // check guards the onAdLoaded call.
                if (getLoadListener(BaiduSplashAd.this) != null) {
                    getAdLoadedListener(BaiduSplashAd.this).onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A cache failure causes no action here. Only onAdFailed triggers the failure path and
            // loadNext.
            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274892l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The app id from the global SDK config must be set before load so the request carries it.
        splashAd.setAppSid(AppSdkManager.getConfig().getAppId());
        splashAd.load();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Base-class cleanup runs first. The SDK ad is then destroyed only if loadAd created it, so
     * destroying an unloaded loader is allowed.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) splashAd.destroy();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows into the container given by viewConfig. It requires loadAd to have run, because
     * splashAd is dereferenced without a null check.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no container there is nowhere to attach the splash, so the attempt is reported as a
        // load failure and the method returns without touching the SDK.
        if (viewConfig.getContainer() == null) {
            LogUtils.error(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        splashAd.show(viewConfig.getContainer());

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs the base-class handling first, then tells the SDK it lost the auction. This happens
     * only when an SDK ad exists to receive it.
     */
    @Override
    public void onBiddingFailed(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.onBiddingFailed(loader);
        if(splashAd != null) {
            // The ratio label and the stat map built from the winning loader are the two arguments
            // biddingFail takes; the log line records both along with the ad and code ids.
            String label = getRatioLabel();
            HashMap statMap = buildStatMap(loader);
            LogUtils.debugChunked(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + label + StringDecoder.decode(new byte[]{}, new byte[]{}) + statMap.toString());
            splashAd.biddingFail(label, statMap);
        }
        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds nothing to the base-class readiness check apart from the timing wrapper.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean ready = super.isReady();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ready;
    }

    /**
     * Returns the second-level field found through reflection. If either field is missing or
     * splashAd is null, the exception propagates to the caller because of the throws clause.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a nested field of the SDK's splash ad through reflection
        Object sdkObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdkObject;
    }

    /**
     * Returns the same constant on every call, marking this loader as a splash source.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return AdSourceType.SPLASH;
    }

    // Static accessors used by the anonymous listener above.

    public static AdListener2 getCallback(BaiduSplashAd ad) {
        // Each accessor returns a field of the given instance unchanged. Several names map to the
        // same field: every listener accessor returns adListener and every id accessor returns
        // codeId.
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Returns adListener; the load-complete path uses it only as a null check.
     */
    public static AdListener2 getLoadListener(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Routes the failure to onLoadFailed on the instance, the same method showAd calls when the
     * container is missing.
     */
    public static void notifyFailed(BaiduSplashAd ad, String reason) {
        long startTime = System.currentTimeMillis();

        ad.onLoadFailed(reason);

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }

    /**
     * Returns codeId; the cache-success log uses it as its tag.
     */
    public static String getSlotId(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Reads the live field on each call, so callers see null if the ad has not been created.
     */
    public static SplashAd getSplashAd(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.splashAd;
    }

    /**
     * Calls loadNext on the instance. The onAdFailed callback reaches it only after notifyFailed
     * has run.
     */
    public static void cleanupAfterFailure(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        ad.loadNext();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
    }

    /**
     * Returns codeId as the log tag for landing-page close events.
     */
    public static String getLogTag(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Returns codeId as the error log tag for load failures.
     */
    public static String getSlotName(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Returns codeId. The present log prints it next to the config item's ad id.
     */
    public static String getPlacementId(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Returns codeId as the tag for the chunked debug log on present.
     */
    public static String getSlotTag(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Returns codeId as the info log tag on present.
     */
    public static String getSlotKey(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Returns codeId as the info log tag on click.
     */
    public static String getClickSlotId(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Returns adListener, which receives onAdLoaded after the cache succeeds.
     */
    public static AdListener2 getAdLoadedListener(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Returns codeId as the info log tag on dismiss.
     */
    public static String getDismissSlotId(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.codeId;
    }

    /**
     * Returns adListener, which receives onAdShow.
     */
    public static AdListener2 getPresentListener(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Returns adListener; the click callback uses it only for its null check.
     */
    public static AdListener2 getPresentListenerRef(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Returns adListener, which receives onAdClosed.
     */
    public static AdListener2 getCloseListener(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Returns adListener; the present callback uses it only for its null check.
     */
    public static AdListener2 getClickListener(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Returns adListener, which receives onAdClicked.
     */
    public static AdListener2 getClickedListener(BaiduSplashAd ad) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ad.adListener;
    }

    /**
     * Stores the ECPM on the instance through setEcpm. A null Double passed here is handed to
     * setEcpm as is.
     */
    public static void reportEcpm(BaiduSplashAd ad, Double ecpm) {
        long startTime = System.currentTimeMillis();

        ad.setEcpm(ecpm);

        long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1712718274878l ) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
