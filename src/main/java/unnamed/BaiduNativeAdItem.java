/*
 * Adapts a Baidu NativeResponse, held in source, to the BaseNativeAd interface. The text and image
 * getters read straight from that response. createAdView builds one XNativeView and caches it.
 * bindClickViews registers views with the response so that its exposure and click callbacks reach
 * dispatchAdShown and dispatchAdClicked. createAdView needs the Context that the constructor
 * stores. prepareView falls back to bindClickViews with its single target view when a reflective
 * lookup on BaseNativeAd fails.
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

/**
 * Native ad backed by a Baidu {@link NativeResponse}.
 */
public class BaiduNativeAdItem extends BaseNativeAd<NativeResponse> {

    /**
     * Built on the first createAdView call that has a Context, then reused on later calls.
     */
    private XNativeView nativeView;
    /**
     * Used only by createAdView; when it is null, that method returns null.
     */
    private Context context;

    public BaiduNativeAdItem(Context context, NativeResponse source, AdListener2 listener) {
        super(source, listener);
        setContext(context);
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Returns the response's icon URL; the response title is exposed through getHeadline
        // instead.
        String iconUrl = source.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built on the first call and cached in imageUrls, so later calls return that same list
        // without reading the response again.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            // A main image wins, and the multi-picture list is used only when the main URL is null
            // or empty. For example, an empty main URL with three multi-pictures gives a list of
            // three, and neither gives an empty list.
            if (!TextUtils.isEmpty(source.getImageUrl())) {
                imageUrls.add(source.getImageUrl());
            } else if (source.getMultiPicUrls() != null && source.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(source.getMultiPicUrls());
            }
        }
        List<String> urls = imageUrls;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    /**
     * 关联可点击的View，nativeAdContainer为空时取第一个View（或其父View）作为容器
     *
     * @param nativeAdContainer    广告容器
     * @param clickableViewList    要绑定的View
     */
    @Override
    public void bindClickViews(@NonNull ViewGroup nativeAdContainer, final @NonNull List<View> clickableViewList) {
        long startTime = System.currentTimeMillis();
        // With no source, or with a null or empty view list, nothing is registered, so none of the
        // callbacks below can fire.
        if (source != null && clickableViewList != null && clickableViewList.size() > 0) {
            View targetView = nativeAdContainer;
            // A null container is handled despite the annotation. A first view that is a ViewGroup
            // becomes the container; otherwise its parent is used. A parentless plain first view
            // leaves both the container and the target null.
            if (nativeAdContainer == null) {
                final View firstView = clickableViewList.get(0);
                if (firstView instanceof ViewGroup) {
                    targetView = firstView;
                    nativeAdContainer = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    targetView = (ViewGroup) firstView.getParent();
                    nativeAdContainer = (ViewGroup) firstView.getParent();
                }
            }
            // Captured as final so that the anonymous listener can pass it to recordImpression
            // when exposure happens.
            final View finalTargetView = targetView;
            // The same list is passed as both view arguments, so every bound view takes part in
            // the interaction registration.
            source.registerViewForInteraction(nativeAdContainer, clickableViewList, clickableViewList,
                new NativeResponse.AdInteractionListener() {
                    // 监控曝光
                    @Override
                    public void onADExposed() {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ((NativeResponse) unwrapResponse(BaiduNativeAdItem.this)).recordImpression(finalTargetView);
                        dispatchAdShown();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274893L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Exposure failure, union click and status change are received but dispatch
                    // nothing to the listeners.
                    @Override
                    public void onADExposureFailed(int reason) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274893L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClick() {//监测点击
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Forwards the click to the BaseNativeAd listeners.
                        dispatchAdClicked();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274893L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274893L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274893L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does no teardown: nativeView and source keep their references.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 为View注册事件
     * @param adContainer 广告容器
     * @param targetView  要注册事件的View
     */
    @Override
    public void prepareView(@NonNull ViewGroup adContainer, @NonNull View targetView) {
        long startTime = System.currentTimeMillis();
        boolean reflectionOk = true;
        try {
            // Looks up, by reflection, a BaseNativeAd method that takes a ViewGroup and a List.
            // Only when that lookup throws does this method bind the views itself.
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            reflectionOk = false;
        }

        // Wraps the single target view in a list so that the normal bindClickViews path does the
        // registration and exposure tracking.
        if (!reflectionOk) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> list = new ArrayList<>();
            list.add(targetView);
            bindClickViews(adContainer, list);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274888L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the icon resource id of the ad network attribution.
     */
    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // The attribution logo comes from the ad-source module's own mipmap resources.
        int iconRes = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        String title = source.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdCategory() {
        long startTime = System.currentTimeMillis();
        // Returns the response's logo URL as the category value.
        String baiduLogoUrl = source.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    /**
     * Returns the text to show on the call-to-action button.
     */
    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // isVideo picks the label: action type 2 selects the download string, and any other type
        // selects the detail string.
        int resId = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // Resolved through the application from AppSdkManager, so it works even when the context
        // field is null.
        String text = AppSdkManager.getApp().getResources().getString(resId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // True only when the response's ad action type is exactly 2, which also drives the
        // getCallToAction label.
        boolean result = source.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getBodyText() {
        long startTime = System.currentTimeMillis();
        String desc = source.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274888L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a view rendering the ad media, or null if no context is set.
     */
    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // No XNativeView can be built without a Context, so callers get null and must handle it.
        if (context == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274889L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Created and rendered once, so every caller receives the same view instance, and an
        // Android view can be in only one parent at a time.
        if (nativeView == null) {
            nativeView = new XNativeView(this.context);
            // Progress bar settings: shown, gray on a black background, 1 dp high.
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The response is attached before render so that the view has media to draw.
            nativeView.setNativeItem(source);
            nativeView.render();
        }
        XNativeView view = nativeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        String brandName = source.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getPrice() {
        long startTime = System.currentTimeMillis();
        // The price is a fixed decoded constant and is not read from the response.
        String price = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274889L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    /**
     * Static access to source, used inside the anonymous exposure listener to reach the response;
     * callers cast the returned Object.
     */
    public static Object unwrapResponse(BaiduNativeAdItem obj) {
        long startTime = System.currentTimeMillis();
        Object response = obj.source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274888L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }
}
