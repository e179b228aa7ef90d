/*
 * Binds the native-ad base view to the style-17 layout by looking up its child views by id from
 * the inherited bannerContainer. Each lookup runs findViewById on every call and returns null if
 * the layout lacks that id. The close button, CTA, price and icon getters return null outright
 * because this template supplies none of them. getRootView hands back bannerContainer itself,
 * while getBannerContainer returns a child container inside it, and that inner container is what
 * the image displayer receives.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdTemplate extends BaseNativeAdView {

    public NativeAdTemplate(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        long _l = System.currentTimeMillis();

        // Layout resource for this template; the ids looked up below are expected to be in it.
        int _result = R.layout.yg_sdk_native_ad_style_17;

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    @Override
    public void setupImageListener() {
        long _l = System.currentTimeMillis();

        // Images are shown in the inner advanced_view_container, not in the root view.
        setListener(new ImageDisplayer(getBannerContainer()));

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long _l = System.currentTimeMillis();

        // findViewById searches bannerContainer and all its descendants.
        TextView _result = bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    @Override
    public TextView getAdvertiserView() {
        long _l = System.currentTimeMillis();

        TextView _result = bannerContainer.findViewById(R.id.ad_subtitle);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    @Override
    public ImageView getMainImageView() {
        long _l = System.currentTimeMillis();

        // The main image is found under the ad_tag id.
        ImageView _result = bannerContainer.findViewById(R.id.ad_tag);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    @Override
    public ImageView getCloseButton() {
        long _l = System.currentTimeMillis();
        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No close button in this template.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long _l = System.currentTimeMillis();

        // A child of bannerContainer, unlike getRootView, which returns bannerContainer itself.
        ViewGroup _result = bannerContainer.findViewById(R.id.advanced_view_container);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    @Override
    public TextView getCtaView() {
        long _l = System.currentTimeMillis();
        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No call-to-action view in this template.
        return null;
    }

    @Override
    public View getPriceView() {
        long _l = System.currentTimeMillis();
        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No price view in this template.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long _l = System.currentTimeMillis();
        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // No icon view in this template.
        return null;
    }

    @Override
    @NonNull
    public View getRootView() {
        long _l = System.currentTimeMillis();

        // Returns the whole inherited container, not a looked-up child.
        View _result = bannerContainer;

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long _l = System.currentTimeMillis();

        // Marked nullable because the shake group may be absent, and findViewById returns null
        // then.
        ViewGroup _result = bannerContainer.findViewById(R.id.fl_shake_group);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275363L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }
}
