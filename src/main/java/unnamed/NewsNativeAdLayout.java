/*
 * Tells BannerRenderer which views make up one ad layout. getLayoutId names the layout resource,
 * and each getter finds its child view by id inside the inherited bannerContainer; findViewById
 * returns null for an id that is absent. getPriceView hands back the call-to-action button, and
 * the countdown, close-button image and description getters return null because this layout has no
 * such views. setupImageListener builds an ImageDisplayer over the inner news_single_img group,
 * passing a corner size, and registers it through setListener. Each method also times its own body
 * with System.currentTimeMillis.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdLayout extends BannerRenderer {

    public NewsNativeAdLayout(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // The title is the news_title view; this is null if the container holds no view with that
        // id.
        TextView view = bannerContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - start;
        // Reports the elapsed time only past this threshold
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdvertiserView() {
        long start = System.currentTimeMillis();
        // The advertiser slot is filled by the news_info view rather than a view of its own.
        TextView view = bannerContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no countdown, so callers must handle a null view.
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        // The main image slot returns the ad_tag view. findViewById casts to the declared type, so
        // ad_tag must be an ImageView or a subclass, or a ClassCastException is thrown here.
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long start = System.currentTimeMillis();
        // Price and call-to-action share the default_btn view, so the @NonNull result holds only
        // while that id exists in the layout.
        TextView view = getCtaView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no close-button image; the close control is exposed as a plain View through
        // getCloseView.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Returns the inner news_single_img group, not bannerContainer itself, and
        // setupImageListener passes this group to ImageDisplayer.
        ViewGroup container = bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupImageListener() {
        long start = System.currentTimeMillis();
        // Converts the corner dimension to whole pixels for the screen density; for example, a 4dp
        // value on a 3x screen gives 12.
        int r = bannerContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        // Calls getBannerContainer again, so the displayer gets the inner group and not the outer
        // container.
        ImageDisplayer imageDisplayer = new ImageDisplayer(getBannerContainer(), r, r, 0, 0);
        imageDisplayer.setImageStyle(1);
        // Registers the displayer through the inherited setListener; nothing is registered until a
        // caller invokes setupImageListener.
        setListener(imageDisplayer);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no description view, so the result is always null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // The icon comes from the iv_ad_icon view and must be an ImageView in the layout.
        ImageView view = bannerContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Every id the getters look up must exist in this layout resource, so a new layout here
        // must keep those ids.
        int layoutId = R.layout.yg_sdk_interction_style_14;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275358L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
