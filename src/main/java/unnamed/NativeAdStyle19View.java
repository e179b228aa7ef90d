/*
 * Supplies the views of one native ad layout to the base ad view: getLayoutId names the layout,
 * and the getters look children up inside the inherited bannerContainer, which getRootView also
 * returns as the root. Title, main image and image frame come from the layout, while advertiser,
 * close button, call-to-action, logo and icon return null, so this style shows none of them.
 * setupImageListener ties image display to the frame view with a rounded-corner radius read from
 * resources. Each method times its own body the same way.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle19View extends BaseNativeAdView {

    public NativeAdStyle19View(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // findViewById returns null when the layout has no view with this id, so callers must
        // allow a null title.
        TextView result = bannerContainer.findViewById(R.id.tv_ad_title);
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getAdvertiserView() {
        long start = System.currentTimeMillis();
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        // This style has no advertiser view; callers receive null and must skip it.
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        // The main image is the view with id iv_tag, found anywhere under the container.
        ImageView result = bannerContainer.findViewById(R.id.iv_tag);
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getRootView() {
        long start = System.currentTimeMillis();
        // The root is the container itself, not a child, so no lookup is done and the result is
        // non-null as long as bannerContainer is set.
        ViewGroup result = bannerContainer;
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        // No close button in this style; callers get null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Returns the fl_ad_img frame inside the container, not the bannerContainer field itself
        // despite the shared name; setupImageListener relies on getting this frame.
        ViewGroup result = bannerContainer.findViewById(R.id.fl_ad_img);
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Layout resource that holds every id the getters above look up.
        int result = R.layout.yg_sdk_native_ad_style_19;
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setupImageListener() {
        long start = System.currentTimeMillis();
        // Calling getBannerContainer makes the displayer target the fl_ad_img frame;
        // getDimensionPixelSize rounds the radius to whole pixels, so a dimension that resolves to
        // 8.4 px becomes 8.
        setListener(new ImageDisplayer(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        // No call-to-action view in this style; the logo and icon getters below also return null.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275363L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
