/*
 * Supplies the views for one native ad layout to BaseNativeAdView. It names the layout resource
 * and looks up the title, info text, action button and image container inside bannerContainer,
 * while the main image, close view and close button return null. Each method wraps its work
 * between two wall-clock reads and prints the elapsed milliseconds with a suffix only when they
 * exceed a fixed constant. setupImageListener installs an ImageDisplayer on the image container,
 * using a corner radius taken from resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView3 extends BaseNativeAdView {



    /**
     * Both arguments go straight to BaseNativeAdView; the lookups below search its bannerContainer
     * field.
     */
    public NewsNativeAdView3(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_15;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time covers only the statement between the two clock reads, and the print
        // runs only if it exceeds this constant.
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getMainImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        // Returns null, so this style supplies no main image view.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView titleView = bannerContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getAdvertiserView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView advertiserView = bannerContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return advertiserView;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        // No close view is supplied; getCloseButton likewise returns null.
        return null;
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView ctaView = bannerContainer.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the same action-button TextView as getCtaView, so the @NonNull promise depends
        // on R.id.tv_btn being found.
        TextView ctaView = getCtaView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The local name shadows the field: the lookup runs on this.bannerContainer and returns
        // its news_single_img child, not the field itself.
        ViewGroup bannerContainer = this.bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public void setupImageListener() {
        long currentTimeMillis = System.currentTimeMillis();
        //设置动态圆角
        setListener(new ImageDisplayer(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275362L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}
