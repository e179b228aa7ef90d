/*
 * Tells BaseNativeAdView which views make up a layout without a separate image group. getLayoutId
 * names the no-banner layout resource, and each getter finds its child view by id inside the
 * inherited bannerContainer. Unlike the news layout, getBannerContainer returns bannerContainer
 * itself, setupImageListener registers nothing, and getCountdownView and getDescriptionView are
 * not overridden, so the base class versions apply. getPriceView reuses the call-to-action button,
 * and setNativeDate only delegates to the base class. Each method also times its own body with
 * System.currentTimeMillis.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NoBannerNativeAdLayout extends BaseNativeAdView {
    public NoBannerNativeAdLayout(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // The title is the view with id title; this is null if the layout lacks that id.
        TextView view = bannerContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - start;
        // Reports the elapsed time only past this threshold
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdvertiserView() {
        long start = System.currentTimeMillis();
        // The advertiser slot shows the sub_title view.
        TextView view = bannerContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        // As in the news layout, the main image slot returns ad_tag, which must be an ImageView,
        // or the assignment throws a ClassCastException.
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long start = System.currentTimeMillis();
        // Shares the btn view with getCtaView, so the @NonNull result holds only while btn exists
        // in the layout.
        TextView view = getCtaView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no close-button image here; the close control is the close_btn view from
        // getCloseView.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Returns the root container itself rather than a child group, as this layout has no inner
        // image area.
        ViewGroup container = bannerContainer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupImageListener() {
        // No ImageDisplayer is built or registered, so setListener is never called for this
        // layout.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // The icon comes from the view with id icon, which must be an ImageView.
        ImageView view = bannerContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Every id the getters look up must exist in this layout resource.
        int layoutId = R.layout.yg_sdk_native_ad_style_no_banner;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> ad) {
        long start = System.currentTimeMillis();
        // Leaves the base class behaviour unchanged; the override only adds timing around the
        // call.
        super.setNativeDate(ad);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275369L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
