/*
 * Connects the CSJ splash SDK to the BaseAdLoader contract. requestAd builds an AdSlot with
 * createAdSlot and loads it with a 5000 ms timeout. On render success the CSJSplashAd is stored,
 * load success is reported, and a SplashAdListener is attached that forwards show, click and close
 * events to the shared AdListener2. showAd puts the splash view into the ViewConfig container;
 * when useIcon is set it also registers a ClickEyeListener and loads the SplashAdAnimator
 * singleton with the ad, anchor view and sizes. That singleton's animating flag is state shared by
 * the close handler and ClickEyeListener. Load and render failures both call loadNext and then
 * onLoadFailed.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CsjSplashAdAdapter extends BaseAdLoader {

    /**
     * True only when the config's getUseIcon() is exactly 1 (0, 2 or any other value gives false).
     * It selects the custom image sizing in createAdSlot, the small-window setup in showAd and the
     * animator handling on close.
     */
    public final boolean useIcon;
    /**
     * Stays null until onSplashRenderSuccess, so showAd does nothing and getSplashAd returns null
     * before a successful render. loadSdkObject starts its reflection walk from this field.
     */
    public CSJSplashAd splashAd;
    /**
     * Assigned in showAd only on the useIcon path and only when the SDK returned a non-null splash
     * view.
     */
    public CsjSplashAdAdapter.ClickEyeListener clickEyeListener;
    /**
     * Holds the same object as SplashAdAnimator.getInstance(), assigned in showAd.
     * handleSplashClose reads its animating flag only while it is non-null, so before a useIcon
     * showAd the close handler logs nothing about animation.
     */
    public SplashAdAnimator clickEyeManager;

    public CsjSplashAdAdapter(Context context,
                               AbstractToast toast,
                               PositionConfigBean.PositionConfigItem configItem,
                               AdListener2 adListener,
                               ViewConfig viewConfig,
                               String bidAdm) {
        super(context, toast, configItem, adListener, viewConfig, bidAdm);
        // Any value other than 1 falls back to the default slot from buildAdSlot and skips the
        // small-window path.
        this.useIcon = configItem.getUseIcon() == 1;
    }

    /**
     * Starts an asynchronous load and returns at once; every outcome arrives through the
     * CSJSplashAdListener callbacks below, on the SDK's schedule.
     */
    @Override
    public void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();

        // The SDK reports load and render separately. onSplashLoadSuccess does nothing but timing.
        // The adapter reports success only from onSplashRenderSuccess, so an ad counts as loaded
        // only once it has rendered.
        createNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275579L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                // The waterfall moves on with loadNext first, then the failure is reported with
                // the SDK error code and message joined by a decoded separator.
                releaseAfterLoadFail(CsjSplashAdAdapter.this);
                reportLoadFail(CsjSplashAdAdapter.this,
                        error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                LogUtils.info(getLoadFailTag(CsjSplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275579L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd datum) {
                long currentTimeMillis1 = System.currentTimeMillis();
                LogUtils.info(getRenderSuccessTag(CsjSplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before onLoadSuccess fires, so a listener that reacts by calling showAd
                // right away finds splashAd set instead of null.
                splashAd = datum;
                // Hands the SDK's media extra info to the base class before success is reported,
                // so it is in place for whatever the success callback triggers.
                applyExtras(datum.getMediaExtraInfo());

                // The null check and the call both go through adapter.adListener. Without a
                // listener, load success is not reported at all, although the ad is still stored
                // and its listener still attached.
                if (getLoadedListener(CsjSplashAdAdapter.this) != null) {
                    CsjSplashAdAdapter.this.onLoadSuccess();
                }

                // Only ads whose interaction type equals 4 get an AppDownloadTracker as download
                // listener; ads of every other type get no download listener.
                if (datum.getInteractionType() == 4) {
                    datum.setDownloadListener(new AppDownloadTracker());
                }

                // This listener is attached last, after success is reported, so the show, click
                // and close callbacks below can only arrive for an ad already kept in splashAd.
                CSJSplashAd.SplashAdListener splashAdListener = new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils.info(getShowTag(CsjSplashAdAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Checks and calls through two accessors that both return
                        // adapter.adListener, so the check guards the call as long as the field is
                        // not changed in between.
                        if (getShowListener(CsjSplashAdAdapter.this) != null) {
                            getShowCallback(CsjSplashAdAdapter.this).onAdShow();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712718275561L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils.info(getClickTag(CsjSplashAdAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getClickListenerChecked(CsjSplashAdAdapter.this) != null) {
                            getClickListener(CsjSplashAdAdapter.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712718275561L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils.info(getCloseTag(CsjSplashAdAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);

                        // Runs before any listener is told, so the animator's animating state is
                        // logged as it was when the close arrived.
                        handleSplashClose(CsjSplashAdAdapter.this);

                        // Mapping of close types: 1 and 3 call onAdClosed; 2 and 4 call
                        // onAdDismissed and then onAdClosed; any other value, for example 0 or 5,
                        // calls onAdClosed only. So 2 and 4 are the only types that also signal a
                        // dismissal.
                        if (closeType == 1) {
                            LogUtils.info(getCloseTagType1(CsjSplashAdAdapter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getCloseListenerType1(CsjSplashAdAdapter.this) != null) {
                                getCloseListenerType1Checked(CsjSplashAdAdapter.this).onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            LogUtils.info(getCloseTagType2(CsjSplashAdAdapter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getCloseListenerType2Checked(CsjSplashAdAdapter.this) != null) {
                                getSkipListener(CsjSplashAdAdapter.this).onAdDismissed();
                                getCloseListenerType2(CsjSplashAdAdapter.this).onAdClosed();
                            }
                        } else if (closeType == 3) {
                            LogUtils.info(getCloseTagType3(CsjSplashAdAdapter.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getCloseListenerForType3(CsjSplashAdAdapter.this) != null) {
                                getCloseListenerType3(CsjSplashAdAdapter.this).onAdClosed();
                            }
                        } else {
                            if (getCloseListenerDefault(CsjSplashAdAdapter.this) != null) {
                                getCloseListenerOther(CsjSplashAdAdapter.this).onAdClosed();
                            }
                        }

                        // If the small-window animation has started, the animator keeps its state
                        // so the shrunken ad can stay on screen; onSplashClickEyeClose resets it
                        // later. Example: useIcon true and animating false gives a reset now;
                        // animating true leaves it alone; useIcon false never resets here.
                        boolean somethingWarn = SplashAdAnimator.getInstance().animating;
                        if (useIcon && !somethingWarn) {
                            SplashAdAnimator.getInstance().reset();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1712718275561L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // Registered on the rendered ad, which is the same instance kept in splashAd.
                // Show, click and close events therefore reach the adapter only for that ad.
                datum.setSplashAdListener(splashAdListener);
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1712718275579L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                releaseAfterRenderFail(CsjSplashAdAdapter.this);
                reportRenderFail(CsjSplashAdAdapter.this,
                        error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                LogUtils.info(getRenderFailTag(CsjSplashAdAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275579L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by requestAd and getBiddingToken, so the bid token and the actual load describe the
     * same slot. With useIcon, the image size starts at 1080x1920. It is replaced by the
     * container's measured size when both sides are positive, or by the app screen size when the
     * container exists but measures 0 in either dimension. A null container keeps 1080x1920.
     * Without useIcon the base class's buildAdSlot is used unchanged.
     */
    public final AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot result;

        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup container = viewConfig.getContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // Example: a laid-out container of 1080x2200 requests 1080x2200. A container of
                // 1080x0, not yet laid out, on an app screen of 1080x2340 requests 1080x2340.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A non-empty bid payload turns this into a bidding load; null or empty loads the
            // plain code id.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }

            // Base-class hook, applied after sizing and bid, so anything it sets on the builder
            // takes effect over the values above.
            configureBuilder(builder);

            result = builder.build();
        } else {
            result = buildAdSlot();
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Returns the rendered CSJSplashAd typed as Object, or null before render success.
     */
    public Object getSplashAd() {
        long currentTimeMillis = System.currentTimeMillis();
        CSJSplashAd splashAd = this.splashAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null && viewConfig != null && viewConfig.getContainer() != null) {
            // The SDK puts the splash view into the container; the icon setup below reads that
            // view back with getSplashView.
            splashAd.showSplashView(viewConfig.getContainer());

            if (useIcon) {
                LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                CSJSplashAd finalSplashAd = splashAd;
                View splashView = finalSplashAd.getSplashView();
                // With a null splash view the animator is not set up and no ClickEyeListener is
                // registered, so clickEyeManager stays null and handleSplashClose skips its
                // animation logging.
                if (splashView != null) {
                    // viewConfig.isActive() becomes the listener's clickEyeEnabled flag, which
                    // decides whether the shrink animation runs when the SDK signals it is ready.
                    clickEyeListener = new ClickEyeListener(activity, finalSplashAd,
                            viewConfig.getContainer(), splashView, viewConfig.isActive());
                    finalSplashAd.setSplashClickEyeListener(clickEyeListener);

                    // One shared instance: each showAd on the icon path overwrites its ad
                    // reference, anchor, location and sizes, so only the most recently shown ad's
                    // values remain.
                    SplashAdAnimator animator = SplashAdAnimator.getInstance();
                    clickEyeManager = animator;

                    // The decor view's current size is stored as the default (full-size)
                    // dimensions the animation starts from.
                    View decorView = activity.getWindow().getDecorView();
                    // Held softly so the animator alone does not keep the ad reachable; the
                    // target-size lookup below reads it back.
                    animator.adRef = new SoftReference<>(finalSplashAd);
                    animator.anchorView = splashView;
                    // Fills the animator's location array with the splash view's on-screen
                    // coordinates, the starting point of the shrink.
                    splashView.getLocationOnScreen(animator.location);
                    animator.defaultWidth = decorView.getWidth();
                    animator.defaultHeight = decorView.getHeight();
                    Context context = AppSdkManager.getApp();
                    // The shorter display side, so the fallback window size is the same in
                    // portrait and landscape.
                    int min = Math.min(context.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                            context.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                    SoftReference<CSJSplashAd> reference = animator.adRef;
                    // An SDK-supplied size in dp, converted to pixels, takes precedence; the
                    // fallback is used when the reference is empty or the SDK size is null.
                    // Fallback example: a shorter side of 1080 gives width round(324.0) = 324 and
                    // height round(324 * 16 / 9.0) = 576; a shorter side of 720 gives 216 by 384.
                    if (reference != null && reference.get() != null
                            && animator.adRef.get().getSplashClickEyeSizeToDp() != null) {
                        animator.targetWidth = ViewUtils2.dp2px(context,
                                animator.adRef.get().getSplashClickEyeSizeToDp()[0]);
                        animator.targetHeight = ViewUtils2.dp2px(context,
                                animator.adRef.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        // without a size from the SDK: 30% of the shorter screen side, at 9:16
                        animator.targetHeight = Math.round((animator.targetWidth = Math.round(min * 0.3F)) * 16 / 9.0F);
                    }
                }
            } else {
                // Without useIcon only the log line is written, and the animator and click-eye
                // listener are left as they were.
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBiddingToken() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Carries what the animator needs when the SDK reports that the small window can be shown. The
     * activity is held in a SoftReference, and a cleared reference suppresses the animation.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;

        /**
         * The false initializer is always replaced by the constructor argument,
         * viewConfig.isActive() at the call site.
         */
        public boolean clickEyeEnabled = false;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean clickEyeEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            SplashAdAnimator.getInstance().animating = true;

            if (activityRef.get() != null && splashAd != null && container != null) {
                if (clickEyeEnabled) {
                    // The callback receives this listener and the ad passed in by the SDK, not the
                    // splashAd field, although in showAd both are the same instance.
                    SplashAdAnimator.getInstance().animateView(splashView, container,
                            new SplashClickEyeCallback2(this, csjSplashAd));
                }
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275583L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            SplashAdAnimator animator = SplashAdAnimator.getInstance();
            boolean animating = animator.animating;

            animator.reset();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275583L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275583L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Advances to the next source through the base class; reportLoadFail is called only after this
     * returns.
     */
    public static void releaseAfterLoadFail(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.loadNext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identical to releaseAfterLoadFail; render failures advance the waterfall the same way.
     */
    public static void releaseAfterRenderFail(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.loadNext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each AdListener2 accessor in this group returns adapter.adListener and may return null.
     * Callers check one accessor and call through another, which works only because both read the
     * same field.
     */
    public static AdListener2 getLoadedListener(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getRenderSuccessListener(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Each tag accessor in this group returns adapter.logTag unchanged.
     */
    public static String getRenderSuccessTag(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getShowListener(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getShowCallback(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getShowTag(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getClickTag(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getClickListenerChecked(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getClickListener(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getCloseTag(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * On the useIcon path with the animator set, logs a warning made of a decoded key followed by
     * the animating state. In debug mode it also shows a short toast when not animating. Without
     * useIcon it writes a debug log. With useIcon but no animator set, it does nothing.
     */
    public static void handleSplashClose(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adapter.useIcon && adapter.clickEyeManager != null) {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean currentState = adapter.clickEyeManager.animating;

            String tagWarn = key + currentState;
            LogUtils.warn(null, tagWarn);
            // Example: debug build and animating false shows the toast; animating true, or a
            // non-debug build, only logs.
            if (AppSdkManager.isDebugMode() && !currentState) {
                Toast.makeText(adapter.context, tagWarn, Toast.LENGTH_SHORT).show();
            }
        } else if (!adapter.useIcon) {
            LogUtils.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCloseTagType1(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCloseListenerType1(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getCloseListenerType1Checked(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getCloseTagType2(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCloseListenerType2Checked(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getSkipListener(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getCloseListenerType2(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getCloseTagType3(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCloseListenerForType3(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getCloseListenerType3(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getCloseListenerDefault(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getCloseListenerOther(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = adapter.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLoadFailTag(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getRenderFailTag(CsjSplashAdAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Reports through the base class's onLoadFailed, the same callback that render failures use.
     */
    public static void reportLoadFail(CsjSplashAdAdapter adapter, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.onLoadFailed(error);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportLoadFail; the error string is the only thing that marks this as a render
     * failure.
     */
    public static void reportRenderFail(CsjSplashAdAdapter adapter, String error) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.onLoadFailed(error);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275578L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
