/*
 * Wraps a Baidu NativeResponse as a BaseNativeAd so the rest of the program can read its text,
 * images, advertiser and call-to-action, build a video view and register clicks. Callers build it
 * with a context and listener, then call prepareView or bindClickViews to register views with the
 * response. The SDK's interaction callbacks then feed into the base class's dispatchAdShown and
 * dispatchAdClicked. Most getters read the inherited source field directly, and the static
 * getResponse hands the same object to the listener. createAdView builds one XNativeView lazily
 * and reuses it, so the context given at construction must be non-null before that call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseNativeAd<NativeResponse> {
    /**
     * Used only by createAdView to build the player view; while it is null, createAdView returns
     * null even for video ads.
     */
    private Context context;
    /**
     * Cached player view: created on the first createAdView that passes its checks, then returned
     * unchanged on every later call.
     */
    public XNativeView nativeView;

    /**
     * The context is stored through setContext; passing null here makes createAdView return null
     * until setContext is called with a real context.
     */
    public BaiduNativeAd(Context context, NativeResponse nativeResponse, AdListener2 inner) {
        super(nativeResponse, inner);
        setContext(context);
    }

    /**
     * Registers the clickable views with the SDK, and does nothing when the response is null or
     * the list is null or empty. The same list is passed twice, as both the click views and the
     * creative views. In the listener, only exposure and click reach the base class: exposure
     * records an impression and calls dispatchAdShown, and a click calls dispatchAdClicked.
     */
    @Override
    public void bindClickViews(@NonNull ViewGroup clickContainer, @NonNull final List<View> clickableViews) {
        long time1712718274883l = System.currentTimeMillis();
        if (source != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup realContainer = clickContainer;
            View exposureView = clickContainer;
            // Without a container, use the first clickable view or its parent
            if (clickContainer == null) {
                // Example: if the first clickable view is a TextView inside a FrameLayout, the
                // FrameLayout becomes both the container and the exposure view. A ViewGroup in
                // first place is used as both itself. A view with no parent leaves both null.
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    realContainer = (ViewGroup) view;
                    exposureView = realContainer;
                } else if (view.getParent() != null) {
                    realContainer = (ViewGroup) view.getParent();
                    exposureView = realContainer;
                }
            }

            // A final copy is needed because exposureView is reassigned above, so the anonymous
            // listener cannot capture it directly.
            final View exposureView2 = exposureView;
            source.registerViewForInteraction(realContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long time1712718274882l = System.currentTimeMillis();
                    LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) getResponse(BaiduNativeAd.this)).recordImpression(exposureView2);
                    dispatchAdShown();
                    time1712718274882l = System.currentTimeMillis() - time1712718274882l;
                    if (time1712718274882l > 1712718274886L)
                        System.out.println(time1712718274882l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onADStatusChanged() {
                    long time1712718274886l = System.currentTimeMillis();
                    LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    time1712718274886l = System.currentTimeMillis() - time1712718274886l;
                    if (time1712718274886l > 1712718274886L)
                        System.out.println(time1712718274886l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClick() {
                    long time1712718274882l = System.currentTimeMillis();
                    LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dispatchAdClicked();
                    time1712718274882l = System.currentTimeMillis() - time1712718274882l;
                    if (time1712718274882l > 1712718274886L)
                        System.out.println(time1712718274882l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdUnionClick() {
                    long time1712718274887l = System.currentTimeMillis();
                    LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    time1712718274887l = System.currentTimeMillis() - time1712718274887l;
                    if (time1712718274887l > 1712718274886L)
                        System.out.println(time1712718274887l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onADExposureFailed(int code) {
                    long time1712718274884l = System.currentTimeMillis();
                    time1712718274884l = System.currentTimeMillis() - time1712718274884l;
                    if (time1712718274884l > 1712718274886L)
                        System.out.println(time1712718274884l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        time1712718274883l = System.currentTimeMillis() - time1712718274883l;
        if (time1712718274883l > 1712718274887L)
            System.out.println(time1712718274883l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Gives the listener access to the wrapped response
    public static Object getResponse(BaiduNativeAd ad) {
        long time1712718274890l = System.currentTimeMillis();
        Object obj;
        // Returns the inherited source typed as Object, so callers must cast; it is null if the ad
        // was built with a null response.
        obj = ad.source;
        time1712718274890l = System.currentTimeMillis() - time1712718274890l;
        if (time1712718274890l > 1712718274887L) System.out.println(time1712718274890l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    /**
     * Binds a single click view only when the reflection check below fails. When the check finds
     * the method, prepareView binds nothing, and binding must come through bindClickViews instead.
     */
    @Override
    public void prepareView(@NonNull ViewGroup container, @NonNull View clickView) {
        long time1712718274883l = System.currentTimeMillis();
        boolean flag = false;
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only bind here when the base class does not declare the list-based binding method
        try {
            // getDeclaredMethod sees only methods declared on BaseNativeAd itself, including
            // non-public ones, and not those of its superclasses. A NoSuchMethodException prints a
            // stack trace and leaves flag false.
            BaseNativeAd.class.getDeclaredMethod(str, ViewGroup.class, List.class);
            flag = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!flag) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: a call with container C and button B becomes bindClickViews(C, [B]), so B
            // is the only registered click and creative view.
            ArrayList<View> clickList = new ArrayList<>();
            clickList.add(clickView);
            bindClickViews(container, clickList);
        }
        time1712718274883l = System.currentTimeMillis() - time1712718274883l;
        if (time1712718274883l > 1712718274887L)
            System.out.println(time1712718274883l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the response's icon URL, not its title text; the title text comes from getHeadline.
     */
    @Override
    public String getTitle() {
        long time1712718274892l = System.currentTimeMillis();
        String obj;
        obj = source.getIconUrl();
        time1712718274892l = System.currentTimeMillis() - time1712718274892l;
        if (time1712718274892l > 1712718274888L) System.out.println(time1712718274892l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    /**
     * A fixed mipmap from the bundled resources, the same for every ad, whatever the response
     * holds.
     */
    @Override
    public int getIconRes() {
        long time1712718274886l = System.currentTimeMillis();
        int obj;
        obj = R.mipmap.ygsdk_baidu_ad_logo;
        time1712718274886l = System.currentTimeMillis() - time1712718274886l;
        if (time1712718274886l > 1712718274887L) System.out.println(time1712718274886l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    /**
     * Built once and cached in the inherited imageUrls field, so later calls return the same list
     * even if the response changes. A single image URL takes priority, and the multi-picture list
     * is used only when it is empty. Example: an empty image URL plus three multi-picture URLs
     * gives a list of three. If neither is present, the result is an empty list, not null.
     */
    @Override
    public List<String> getImageUrls() {
        long time1712718274883l = System.currentTimeMillis();
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>();
            if (!TextUtils.isEmpty(source.getImageUrl())) {
                imageUrls.add(source.getImageUrl());
            } else if (source.getMultiPicUrls() != null && source.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(source.getMultiPicUrls());
            }
        }
        List<String> obj = imageUrls;
        time1712718274883l = System.currentTimeMillis() - time1712718274883l;
        if (time1712718274883l > 1712718274888L)
            System.out.println(time1712718274883l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    @Override
    public String getAdvertiser() {
        long time1712718274886l = System.currentTimeMillis();
        String obj;
        obj = source.getBrandName();
        time1712718274886l = System.currentTimeMillis() - time1712718274886l;
        if (time1712718274886l > 1712718274888L) System.out.println(time1712718274886l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    @Override
    public String getHeadline() {
        long time1712718274888l = System.currentTimeMillis();
        String obj;
        obj = source.getTitle();
        time1712718274888l = System.currentTimeMillis() - time1712718274888l;
        if (time1712718274888l > 1712718274888L) System.out.println(time1712718274888l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    @Override
    public void destroy() {
        long time1712718274883l = System.currentTimeMillis();
        time1712718274883l = System.currentTimeMillis() - time1712718274883l;
        if (time1712718274883l > 1712718274887L) System.out.println(time1712718274883l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getAdCategory() {
        long time1712718274882l = System.currentTimeMillis();
        // The logo URL is read twice, once for the log line and once for the return value; the ad
        // category returned is that URL.
        LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getBaiduLogoUrl());
        String obj = source.getBaiduLogoUrl();
        time1712718274882l = System.currentTimeMillis() - time1712718274882l;
        if (time1712718274882l > 1712718274888L)
            System.out.println(time1712718274882l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    @Override
    public String getBodyText() {
        long time1712718274890l = System.currentTimeMillis();
        String desc = source.getDesc();
        time1712718274890l = System.currentTimeMillis() - time1712718274890l;
        if (time1712718274890l > 1712718274888L) System.out.println(time1712718274890l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return desc;
    }

    @Override
    public boolean isVideo() {
        long time1712718274886l = System.currentTimeMillis();
        boolean flag;
        flag = source.getAdActionType() == 2;
        time1712718274886l = System.currentTimeMillis() - time1712718274886l;
        if (time1712718274886l > 1712718274888L)
            System.out.println(time1712718274886l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    @Override
    public String getCallToAction() {
        long time1712718274883l = System.currentTimeMillis();
        int i;

        // Example: an action type of 2 picks the download label, and any other value picks the
        // detail label.
        i = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // Reads from the application object held by AppSdkManager, so that application must be set
        // before getCallToAction is called.
        String str = AppSdkManager.getApp().getResources().getString(i);
        time1712718274883l = System.currentTimeMillis() - time1712718274883l;
        if (time1712718274883l > 1712718274888L)
            System.out.println(time1712718274883l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    @Override
    public String getPrice() {
        long time1712718274889l = System.currentTimeMillis();
        // The same decoded string is returned for every ad; nothing is read from the response.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        time1712718274889l = System.currentTimeMillis() - time1712718274889l;
        if (time1712718274889l > 1712718274888L)
            System.out.println(time1712718274889l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    @Override
    public View createAdView() {
        long time1712718274888l = System.currentTimeMillis();
        // Only video ads get a player view
        if (TextUtils.isEmpty(source.getVideoUrl()) || source.getDuration() <= 0) {
            LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            time1712718274888l = System.currentTimeMillis() - time1712718274888l;
            if (time1712718274888l > 1712718274888L)
                System.out.println(time1712718274888l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        if (context == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View obj;
            obj = null;
            time1712718274888l = System.currentTimeMillis() - time1712718274888l;
            if (time1712718274888l > 1712718274888L) System.out.println(time1712718274888l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return obj;
        }

        // Only the first successful call configures the view. Later calls skip this block, so a
        // changed context or response does not rebuild it.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The response is attached before render, so render runs on a view that already holds
            // its item.
            nativeView.setNativeItem(source);
            nativeView.render();
        }
        XNativeView obj1;
        obj1 = nativeView;
        time1712718274888l = System.currentTimeMillis() - time1712718274888l;
        if (time1712718274888l > 1712718274888L) System.out.println(time1712718274888l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj1;
    }

    /**
     * Only replaces the stored reference; an XNativeView already built by createAdView keeps the
     * context it was created with.
     */
    public void setContext(Context context) {
        long time1712718274885l = System.currentTimeMillis();
        this.context = context;
        time1712718274885l = System.currentTimeMillis() - time1712718274885l;
        if (time1712718274885l > 1712718274887L) System.out.println(time1712718274885l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
