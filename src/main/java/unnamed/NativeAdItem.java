/*
 * Adapts an ad SDK NativeResponse, held in BaseNativeAd's source field, to the BaseNativeAd
 * accessors. The text, URL and flag getters read straight from the response. getImageUrls builds
 * its list once and caches it. bindClickViews registers the views with the response and forwards
 * its exposure and click callbacks to dispatchAdShown and dispatchAdClicked. prepareView reaches
 * bindClickViews only when a reflective method lookup on BaseNativeAd fails. Every method is
 * wrapped in the same timing check, which prints only when the elapsed time exceeds a fixed
 * literal.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdItem extends BaseNativeAd<NativeResponse> {

    public NativeAdItem(NativeResponse response, AdListener2 listener) {
        super(response, listener);
    }

    /**
     * Static accessor for the protected source field, typed as Object so callers must cast; the
     * anonymous listener in bindClickViews uses it to reach the response from inside the inner
     * class.
     */
    public static Object sourceOf(NativeAdItem item) {
        long startTime = System.currentTimeMillis();
        Object response = item.source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Returns the response's icon URL, not its title text; the title text is returned by
        // getHeadline.
        String iconUrl = source.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Lazily built on the first call and then reused, so later calls return the same list even
        // if the response's URLs change. The single image URL wins; the multi-picture list is used
        // only when that URL is null or empty. If both are absent the result is an empty list,
        // never null. For example, an empty image URL with multi-pics [a, b] yields [a, b].
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(source.getImageUrl())) {
                imageUrls.add(source.getImageUrl());
            } else if (source.getMultiPicUrls() != null && source.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(source.getMultiPicUrls());
            }
        }
        List<String> urls = imageUrls;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }
    @Override
    public void bindClickViews(@NonNull final ViewGroup removed, final @NonNull List<View> clickableViews) {
        final ViewGroup container;
        final View clickView;
        long startTime = System.currentTimeMillis();
        // Registration is skipped entirely when source or clickableViews is null or the list is
        // empty, so no impression or click is ever forwarded in those cases.
        if (source != null && clickableViews != null) {
            if (clickableViews.size() > 0) {
                // Picks the view used both as the registration container and for recordImpression.
                // A caller-supplied container wins. Otherwise the first clickable view is used if
                // it is a ViewGroup, else its parent (cast to ViewGroup), else null.
                if (removed == null) {
                    View ref = clickableViews.get(0);
                    if (ref instanceof ViewGroup) {
                        container = (ViewGroup) ref;
                        clickView = container;
                    } else if (ref.getParent() != null) {
                        container = ((ViewGroup) ref.getParent());
                        clickView = container;
                    } else {
                        container = null;
                        clickView = null;
                    }
                } else {
                    clickView = removed;
                    container = removed;
                }
                NativeResponse response = source;
                // The same clickableViews list is passed as both view-list arguments of
                // registerViewForInteraction.
                response.registerViewForInteraction(container, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ((NativeResponse) NativeAdItem.sourceOf(NativeAdItem.this)).recordImpression(clickView);
                        NativeAdItem.this.dispatchAdShown();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274886L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274886L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the direct click is forwarded. onAdUnionClick and onADStatusChanged
                        // below dispatch nothing.
                        NativeAdItem.this.dispatchAdClicked();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274886L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274886L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718274886L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public void prepareView(@NonNull ViewGroup adContainer, @NonNull View newView) {
        long startTime = System.currentTimeMillis();
        boolean bindClickViews = false;
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // getDeclaredMethod searches only methods declared on BaseNativeAd itself, not
            // inherited ones. When the lookup succeeds, this method binds nothing.
            BaseNativeAd.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            bindClickViews = true;
        } catch (NoSuchMethodException e) {
            // A missing method is not rethrown; the stack trace is printed and control continues
            // to the fallback below.
            e.printStackTrace();
        }
        // Falls back to binding the single view when the reflective lookup fails
        if (!bindClickViews) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            // The new view becomes the only clickable view, and adContainer is passed as the
            // container. Because that container is non-null, bindClickViews uses adContainer for
            // both registration and impressions.
            clickableViews.add(newView);
            bindClickViews(adContainer, clickableViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // Always the same bundled mipmap, whatever the response contains.
        int logoRes = R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoRes;
    }

    @Override
    public String getAdCategory() {
        long startTime = System.currentTimeMillis();
        // Returns the response's logo URL as the category value.
        String baiduLogoUrl = source.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // Defaults to the detail label and switches to the download label only when isVideo is
        // true. The string is resolved from the app's resources on each call, so it follows the
        // current locale.
        int resId = R.string.baidu_ad_btn_ad_detail;
        if (isVideo()) {
            resId = R.string.baidu_ad_btn_ad_download;
        }
        String label = AppSdkManager.getApp().getResources().getString(resId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274893L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        String brandName = source.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274893L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // True only when the response's action type is exactly 2. getCallToAction depends on this
        // to choose its label.
        boolean resolve = source.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274893L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolve;
    }

    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        String title = source.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getBodyText() {
        long startTime = System.currentTimeMillis();
        String desc = source.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getPrice() {
        long startTime = System.currentTimeMillis();
        // A fixed decoded value; the response is not consulted for a price.
        String price = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274893L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274893L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No view is supplied, so callers must build the ad layout themselves and hand it to
        // prepareView.
        return null;
    }

    @Override
    public void destroy() {
        // Releases nothing: the response stays referenced by source, and the cached imageUrls list
        // is kept.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274892L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
