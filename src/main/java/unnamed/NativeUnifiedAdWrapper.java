/*
 * Adapts one native ad object from the com.qq.e ad SDK to the BaseNativeAd interface, answering
 * text, image and media queries from the SDK data held in source. bindClickViews attaches the ad
 * to the caller's layout: it finds or creates a NativeAdContainer, registers click views, forwards
 * click and exposure callbacks to the base dispatch methods and reports SDK errors with the page,
 * position and request ids. Video binding happens there only if createAdView has already built the
 * MediaView, so createAdView must run first. Most methods time themselves with
 * System.currentTimeMillis and print the elapsed value only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAdWrapper extends BaseNativeAd<NativeUnifiedADData> {
    /**
     * Width and height, passed to addView and so in pixels, of the proxy click view placed inside
     * a newly created ad container; the value comes from converting 15.0F with FloatIntConverter.
     */
    private static final int CLICK_AREA_SIZE = FloatIntConverter.toIntTruncated(15.0F);
    /**
     * The three ids are kept only so onADError can report them; they are read there through the
     * static accessors at the end of the class.
     */
    private final String pageId;
    private final String positionId;
    private final String requestId;
    /**
     * May be null from the shorter constructor; bindClickViews replaces null with a default-built
     * option the first time it binds a media view, and keeps it for later calls.
     */
    private VideoOption videoOption;
    /**
     * Created lazily by createAdView and reused; bindClickViews binds video only when this is
     * already non-null.
     */
    private MediaView mediaView;

    public NativeUnifiedAdWrapper(NativeUnifiedADData adData, String pageId, String positionId, String requestId, AdListener2 callback) {
        // Delegates with a null video option, so a default option is built later if video is
        // bound.
        this(adData, null, pageId, positionId, requestId, callback);
    }

    public NativeUnifiedAdWrapper(NativeUnifiedADData adData, VideoOption videoOption, String pageId, String positionId, String requestId, AdListener2 callback) {
        // Later methods reach the SDK data through the inherited source field.
        super(adData, callback);
        this.pageId = pageId;
        this.positionId = positionId;
        this.requestId = requestId;
        this.videoOption = videoOption;
    }

    @Override
    public String getTitle() {
        // The start time and the threshold check below repeat in most methods; they only print the
        // elapsed milliseconds and never change the returned value.
        long startTime = System.currentTimeMillis();
        // Returns the SDK's icon URL rather than a title text.
        String iconUrl = this.source.getIconUrl();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718274804L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconUrl;
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718274804L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No local drawable is supplied, so callers always get 0.
        return 0;
    }

    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        // Prefers the app name from getAppMiitInfo when that object exists and the name is
        // non-empty; an info object whose name is "" falls through to the SDK title instead.
        if (this.source.getAppMiitInfo() != null && !TextUtils.isEmpty(this.source.getAppMiitInfo().getAppName())) {
            String appName = this.source.getAppMiitInfo().getAppName();
            long time = System.currentTimeMillis() - startTime;
            if (time > 1712718274804L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return appName;
        } else {
            String title = this.source.getTitle();
            long time2 = System.currentTimeMillis() - startTime;
            if (time2 > 1712718274804L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return title;
        }
    }

    @Override
    public String getBodyText() {
        long startTime = System.currentTimeMillis();
        // Body text is the SDK description, returned as given, including null.
        String desc = this.source.getDesc();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718274804L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return desc;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built once and cached in the inherited imageUrls field, so later calls
        // return the same list even if the SDK data changes.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
            List<String> imgList = this.source.getImgList();
            // An absent or empty image list falls back to the single image URL; if that is also
            // null, the cached list holds one null element.
            if (imgList != null && !imgList.isEmpty()) {
                this.imageUrls.addAll(imgList);
            } else {
                this.imageUrls.add(this.source.getImgUrl());
            }
        }

        List<String> urls = this.imageUrls;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718274804L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return urls;
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup container, @NonNull List<View> normalClickViews) {
        long startTime = System.currentTimeMillis();
        // With no container, the first click view's parent stands in for it; the cast requires
        // that parent to be a ViewGroup. A null container with a null or empty list leaves the
        // method with nothing bound.
        if (container == null && normalClickViews != null && normalClickViews.size() > 0) {
            container = (ViewGroup) normalClickViews.get(0).getParent();
            long time3 = System.currentTimeMillis() - startTime;
            if (time3 > 1712718274804L) {
                System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
        // Everything below needs a container, so a container still null here makes the call a
        // no-op.
        if (container != null) {
            Context context = container.getContext();
            NativeAdContainer adContainer = this.findAdContainer(container);
            List<View> clickViews;
            if (adContainer != null) {
                // An existing container above the layout lets the caller's own views serve
                // directly as the SDK click targets.
                clickViews = normalClickViews;
            } else {
                // No ad container above the view: wrap it and forward clicks to a small proxy view
                adContainer = new NativeAdContainer(context);
                // Both -1 values are MATCH_PARENT, so the new container is added as the last child
                // and fills the caller's container.
                container.addView(adContainer, -1, -1);
                View clickView = new View(context);
                clickViews = new ArrayList<>();
                clickViews.add(clickView);
                adContainer.addView(clickView, CLICK_AREA_SIZE, CLICK_AREA_SIZE);
                // Only the first caller view gets a listener, replacing any listener it had;
                // clicks on the other views in the list are not forwarded.
                normalClickViews.get(0).setOnClickListener((v) -> {
                    long clickStartTime = System.currentTimeMillis();
                    // Clicking the proxy lets the SDK, which only knows the proxy, register the
                    // click; the analytics helper then records the original view.
                    clickView.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long time = System.currentTimeMillis() - clickStartTime;
                    if (time > 1712718274805L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                });
            }

            // Logs the size of the caller's list, not of the proxy list, so normalClickViews must
            // be non-null even when a container was given.
            LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + normalClickViews.size());
            // Binds with null layout parameters and the chosen click views, either the caller's
            // list or the one-element proxy list.
            this.source.bindAdToView(context, adContainer, null, clickViews);
            // Events are wired after binding; clicks and exposures go to the base class dispatch
            // methods, while status changes are ignored.
            this.source.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    long startTime = System.currentTimeMillis();
                    NativeUnifiedAdWrapper.this.dispatchAdClicked();
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1712718274804L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    // The message joins the numeric error code and the SDK message with a decoded
                    // separator.
                    String msg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                    // The report carries this ad's page, position and request ids, read through
                    // the static accessors because the anonymous class calls them through the
                    // outer instance.
                    EventReporter4.getInstance(AppSdkManager.getApp()).reportAdSlot(1, NativeUnifiedAdWrapper.getPageId(NativeUnifiedAdWrapper.this), NativeUnifiedAdWrapper.getPositionId(NativeUnifiedAdWrapper.this), NativeUnifiedAdWrapper.getRequestId(NativeUnifiedAdWrapper.this), msg);
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1712718274804L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    NativeUnifiedAdWrapper.this.dispatchAdShown();
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1712718274804L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1712718274804L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
            // Video is bound only when createAdView has already built the media view; calling
            // bindClickViews first skips video binding for this call.
            if (this.mediaView != null) {
                if (this.videoOption == null) {
                    this.videoOption = new VideoOption.Builder().build();
                }

                // The media listener's callbacks take no action beyond their timing checks.
                this.source.bindMediaView(this.mediaView, this.videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoReady() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoResume() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoCompleted() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoStop() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoClicked() {
                        long startTime = System.currentTimeMillis();
                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1712718274804L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
            }

            long time2 = System.currentTimeMillis() - startTime;
            if (time2 > 1712718274804L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    @Override
    public void prepareView(@NonNull ViewGroup rootView, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        boolean newAbilityOnline2 = false;

        // Falls back to binding here only when the base class lacks the list-based bind method
        try {
            // Looks up a method with a decoded name and parameters (ViewGroup, List) declared
            // directly on BaseNativeAd; inherited methods do not count for getDeclaredMethod.
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            newAbilityOnline2 = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When that method is absent, the single click view is bound here through bindClickViews
        // with rootView as the container; when present, prepareView binds nothing.
        if (!newAbilityOnline2) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> normalViews = new ArrayList<>();
            normalViews.add(clickView);
            this.bindClickViews(rootView, normalViews);
        }

        long time2 = System.currentTimeMillis() - startTime;
        if (time2 > 1712718274804L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // The call-to-action text is one fixed decoded string, the same for every ad.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718274804L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    @Override
    public String getPrice() {
        long startTime = System.currentTimeMillis();
        // The price is likewise a fixed decoded string, not taken from the SDK data.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718274804L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        // Uses the SDK title, the same value getHeadline returns when no app name is available.
        String title = this.source.getTitle();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718274804L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // Only SDK pattern type 2 gets a media view; every other type returns null, which also
        // leaves video binding off in bindClickViews.
        if (this.source.getAdPatternType() != 2) {
            long time = System.currentTimeMillis() - startTime;
            if (time > 1712718274804L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            if (this.mediaView == null) {
                // Built once with the application context from AppSdkManager and then reused, so
                // repeat calls return the same view.
                this.mediaView = new MediaView(AppSdkManager.getApp());
            }

            MediaView view = this.mediaView;
            long time2 = System.currentTimeMillis() - startTime;
            if (time2 > 1712718274804L) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return view;
        }
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // Answers with the SDK's isAppAd flag.
        boolean appAd = this.source.isAppAd();
        long time3 = System.currentTimeMillis() - startTime;
        if (time3 > 1712718274804L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appAd;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (this.source != null) {
            // Any exception from the SDK destroy call is swallowed; source is not cleared, so
            // another destroy call reaches the SDK again.
            try {
                this.source.destroy();
            } catch (Exception e) {
                ;
            }
        }

        long time3 = System.currentTimeMillis() - startTime;
        if (time3 > 1712718274804L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Walks up a few parents looking for an existing NativeAdContainer
    private NativeAdContainer findAdContainer(ViewGroup container) {
        long startTime = System.currentTimeMillis();
        // The search starts at the container's parent, so a container that is itself a
        // NativeAdContainer is not found and gets a new container added inside it.
        ViewParent parent = container.getParent();

        // Checks at most six ancestors: i = 0 tests the parent and i = 5 the sixth ancestor;
        // reaching a null parent ends the search early and returns null.
        for(int i = 0; i <= 5; ++i) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer adContainer = (NativeAdContainer)parent;
                long time5 = System.currentTimeMillis() - startTime;
                if (time5 > 1712718274804L) {
                    System.out.println(time5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return adContainer;
            }

            if (parent == null) {
                break;
            }

            parent = parent.getParent();
        }

        long time6 = System.currentTimeMillis() - startTime;
        if (time6 > 1712718274804L) {
            System.out.println(time6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * The three static accessors return one stored id each and are used by the error listener
     * inside bindClickViews.
     */
    public static String getRequestId(NativeUnifiedAdWrapper ad) {
        long startTime = System.currentTimeMillis();
        String requestId = ad.requestId;
        long time3 = System.currentTimeMillis() - startTime;
        if (time3 > 1712718274805L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return requestId;
    }

    public static String getPositionId(NativeUnifiedAdWrapper ad) {
        long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long time3 = System.currentTimeMillis() - startTime;
        if (time3 > 1712718274805L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return positionId;
    }

    public static String getPageId(NativeUnifiedAdWrapper ad) {
        long startTime = System.currentTimeMillis();
        String pageId = ad.pageId;
        long time3 = System.currentTimeMillis() - startTime;
        if (time3 > 1712718274805L) {
            System.out.println(time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return pageId;
    }
}
