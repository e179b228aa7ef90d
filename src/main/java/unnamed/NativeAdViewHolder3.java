/*
 * Supplies BaseNativeAdView with one native ad layout and the views inside it. getLayoutId names
 * the layout resource, and each getter looks its view up by id in the inherited bannerContainer on
 * every call, with nothing cached. The icon, advertiser and close-button slots are not provided
 * and return null, and the price slot reuses the call-to-action view. setupImageListener hands the
 * inner ad container to an ImageDisplayer registered through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdViewHolder3 extends BaseNativeAdView {

    public NativeAdViewHolder3(Context context, ViewGroup container) {
        super(context, container);
        // Construction always fails once the base view has been set up.
        throw new IllegalStateException(StringDecoder.decode(new byte[0], new byte[]{}));
    }

    /**
     * Returns the resource constant directly; the timing code around it never changes the result.
     */
    @Override
    public int getLayoutId() {
        long timeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_2;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return layoutId;
    }

    /**
     * The main image is the view with id ad_tag cast to ImageView; findViewById gives null if no
     * such view exists, and a view of another type throws ClassCastException.
     */
    @Override
    public ImageView getMainImageView() {
        long timeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return imageView;
    }

    /**
     * Always null, so this style offers no icon view.
     */
    @Override
    public ImageView getIconView() {
        long timeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * The title comes from the sceneadsdk_default_ad_title view, cast to TextView, with the same
     * null and cast rules as the main image.
     */
    @Override
    public TextView getTitleView() {
        long timeMillis = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return textView;
    }

    /**
     * Always null, so this style offers no advertiser view.
     */
    @Override
    public TextView getAdvertiserView() {
        long timeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }


    /**
     * The call-to-action is the default_btn view cast to TextView, and the price view reuses it.
     */
    @Override
    public TextView getCtaView() {
        long timeMillis = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.default_btn);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return textView;
    }

    /**
     * Returns the same view as getCtaView(), so price and call-to-action share one TextView, and
     * the lookup runs again on each call.
     */
    @Override
    public @NonNull View getPriceView() {
        long timeMillis = System.currentTimeMillis();
        View actionView = getCtaView();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return actionView;
    }

    /**
     * Always null; the close control is exposed instead through getCloseView, which finds
     * close_btn.
     */
    @Override
    public ImageView getCloseButton() {
        long timeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * Returns the advanced_view_container child found inside the bannerContainer field rather than
     * that field itself.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long timeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) bannerContainer.findViewById(R.id.advanced_view_container);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return viewGroup;
    }

    /**
     * Each call builds a new ImageDisplayer around the inner container from getBannerContainer()
     * and passes it to setListener.
     */
    @Override
    public void setupImageListener() {
        long timeMillis = System.currentTimeMillis();
        setListener(new ImageDisplayer(getBannerContainer()));
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Looks up close_btn as a plain View with no cast, so a view of any type with that id is
     * returned.
     */
    @Override
    public View getCloseView() {
        long timeMillis = System.currentTimeMillis();
        View findViewById = bannerContainer.findViewById(R.id.close_btn);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275354L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return findViewById;
    }
}
