/*
 * Binds a news-feed ad with one large image to layout yg_sdk_native_ad_style_13 for the base
 * native ad view. Only the title text and the image container are found by id inside the inherited
 * bannerContainer. The advertiser, main image, close button, close view and call-to-action slots
 * all return null, so this style leaves them empty. The image container serves as the price view
 * too, and setupImageListener hands it to a new ImageDisplayer. Each lookup calls findViewById
 * again on every call rather than caching the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 新闻大图广告
 */
public class NewsSingleImageAdView extends BaseNativeAdView {
    public NewsSingleImageAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getTitleView() {

        // Searches bannerContainer on every call and returns null if the inflated layout has no
        // news_title.
        long currentTimeMs = System.currentTimeMillis();TextView data = bannerContainer.findViewById(R.id.news_title);
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    @Override
    public TextView getAdvertiserView() {

        // Always null, so callers must skip advertiser binding for this style.
        long currentTimeMs = System.currentTimeMillis();
long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    @Override
    public ImageView getMainImageView() {

        long currentTimeMs = System.currentTimeMillis();
long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    @Override
    @NonNull
    public View getPriceView() {

        // The @NonNull contract holds only while the layout contains news_single_img, since
        // findViewById returns null otherwise.
        long currentTimeMs = System.currentTimeMillis();ViewGroup data = getBannerContainer();
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    @Override
    public ImageView getCloseButton() {

        long currentTimeMs = System.currentTimeMillis();
long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    @Override
    public ViewGroup getBannerContainer() {

        long currentTimeMs = System.currentTimeMillis();ViewGroup data = bannerContainer.findViewById(R.id.news_single_img);
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return data;
    }

    @Override
    public TextView getCtaView() {

        long currentTimeMs = System.currentTimeMillis();
long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    @Override
    public void setupImageListener() {

        // Registers a new ImageDisplayer built on the current image container on each call, so
        // calling it again replaces the earlier one.
        long currentTimeMs = System.currentTimeMillis();setListener(new ImageDisplayer(getBannerContainer()));
long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {

        long currentTimeMs = System.currentTimeMillis();
long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return null;
    }

    @Override
    public int getLayoutId() {

        long currentTimeMs = System.currentTimeMillis();
        long timeConsuming = System.currentTimeMillis() - currentTimeMs;
        if (timeConsuming> 1712718275362L){
System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // The layout id whose views the lookups above search for; changing it requires the new
        // layout to keep the news_title and news_single_img ids.
        return R.layout.yg_sdk_native_ad_style_13;
    }
}
