/*
 * Adapts a TTNativeAd to the BaseNativeAd interface. Most getters read one value from the
 * inherited source and return it, with fallbacks where text can be missing. bindClickViews is the
 * only method that registers with the SDK; it turns the SDK's click and show callbacks into
 * dispatchAdClicked and dispatchAdShown on the base class. prepareView calls bindClickViews only
 * when a reflective lookup on BaseNativeAd finds no matching method. Image URLs are built once and
 * cached in the inherited imageUrls list, and destroy releases the wrapped source.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends BaseNativeAd<TTNativeAd> {

    public AdLoader adLoader;

    /**
     * The source and callback go to the base class, which the methods below rely on for source and
     * the dispatch calls.
     */
    public CsjNativeAd(TTNativeAd source, AdListener2 callback, AdLoader adLoader) {
        super(source, callback);
        this.adLoader = adLoader;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Returns the URL of the source's icon image, not its text title, and null when the source
        // has no icon.
        TTImage icon = source.getIcon();
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return imageUrl;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public String getAdSubtitle() {
        long startTime = System.currentTimeMillis();
        String resultStr = "";
        // A null extra-info map skips the lookup and leaves the result as the empty string.
        Map<String, Object> mediaExtraInfo = source.getMediaExtraInfo();
        if (mediaExtraInfo != null) {
            try {
                // If the key is absent, get returns null and optString then throws, and a value
                // that is not a JSONObject fails the cast; the catch below turns either case into
                // an empty string.
                JSONObject extraJson = (JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                resultStr = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                resultStr = "";
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resultStr;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built only on the first call and the same list is returned afterwards, so a
        // change in the source's images later is not picked up.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<TTImage> imageList = source.getImageList();
            // A null image list from the SDK gives an empty cached list, not null; each image's
            // URL is added as returned, even if null.
            if (imageList != null) {
                for (TTImage image : imageList) {
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageUrls;
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup viewGroup, @NonNull List<View> viewList) {
        long startTime = System.currentTimeMillis();
        if (source != null) {
            // With a null or empty view list nothing is registered, so no click or show events
            // will be dispatched for this ad.
            if (viewList != null && viewList.size() > 0) {
                // When no container is given, it is taken from the first view: the view itself if
                // it is a ViewGroup, else its parent, else null.
                if (viewGroup == null) {
                    View view = viewList.get(0);
                    if (view instanceof ViewGroup) {
                        viewGroup = (ViewGroup) view;
                    } else {
                        if (view.getParent() != null) {
                            viewGroup = (ViewGroup) view.getParent();
                        } else {
                            viewGroup = null;
                        }
                    }
                }
                // The same views are passed as both ordinary click views and creative click views,
                // as two separate copies of the caller's list.
                List<View> clickList = new ArrayList<>(viewList);
                List<View> creativeList = new ArrayList<>(viewList);
                // The download listener is set before registration, so it is in place by the time
                // interaction events can arrive.
                source.setDownloadListener(new AppDownloadTracker());
                source.registerViewForInteraction(viewGroup, clickList, creativeList, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        long startTime = System.currentTimeMillis();
                        // Both click callbacks lead to dispatchAdClicked, so a tap reports one
                        // click whichever of the two lists the view is counted in.
                        dispatchAdClicked();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275558L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        long startTime = System.currentTimeMillis();
                        dispatchAdClicked();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275558L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        long startTime = System.currentTimeMillis();
                        // The SDK's show callback is the point at which the base class is told the
                        // ad was shown.
                        dispatchAdShown();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275558L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void prepareView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long startTime = System.currentTimeMillis();
        // Stays false unless BaseNativeAd itself declares a method with the looked-up name taking
        // (ViewGroup, List); getDeclaredMethod does not search superclasses.
        boolean hasMethod = false;
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            BaseNativeAd.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Only when that method is missing does this bind clicks here, using just the single view
        // passed in as the clickable view.
        if (!hasMethod) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(view);
            bindClickViews(viewGroup, clickViewList);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        // Returns a drawable resource id used as the ad tag image, not anything read from the
        // source.
        int adTagRes = R.drawable.ygsdk_csj_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adTagRes;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        String buttonText = source.getButtonText();
        // TextUtils.isEmpty is true for both null and "", so either case gets the fixed fallback
        // label.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return buttonText;
    }

    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        String sourceS = source.getSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceS;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        View adView = source.getAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK's interaction type code equals 4; every other code reports a
        // non-video ad.
        boolean video = source.getInteractionType() == 4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return video;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Any exception from the SDK's destroy is swallowed, so tearing down the ad never throws
        // to the caller.
        try {
            source.destroy();
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        // The headline comes from the source's title, while getTitle above returns the icon URL.
        String title = source.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    @Override
    public String getBodyText() {
        long startTime = System.currentTimeMillis();
        String description = source.getDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return description;
    }

    @Override
    public String getPrice() {
        long startTime = System.currentTimeMillis();
        // The same constant string is returned for every ad; nothing is read from the source.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275551L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }
}
