/*
 * Maps the slots of a native ad layout to views found inside the inherited bannerContainer, for
 * the layout that getLayoutId returns. Each getter looks up one fixed resource id, and
 * findViewById returns null when that id is absent. The price slot reuses the call-to-action view.
 * getCloseButton returns null while getCloseView supplies the close control. setupImageListener
 * wraps the inner container from getBannerContainer in an ImageDisplayer. Several id names differ
 * from the slot they fill, so any layout change needs each mapping checked.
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

public class NativeAdViewHolder6 extends BaseNativeAdView {

    public NativeAdViewHolder6(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Returns null if the layout under bannerContainer has no such id.
        TextView textView = bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return textView;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        TextView textView = bannerContainer.findViewById(R.id.ad_subtitle);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return textView;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The main image slot is filled by the view with id ad_tag, not by a separate image id.
        ImageView imageView = bannerContainer.findViewById(R.id.ad_tag);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return imageView;
    }

    /**
     * Delegates to getCtaView, so the price slot and the call-to-action slot share one TextView.
     * Text set for either lands on the same view.
     */
    @Override
    @NonNull
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        TextView textView = getCtaView();
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return textView;
    }

    /**
     * Returns null in every case. The close control is exposed through getCloseView instead.
     */
    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Searches the descendants of bannerContainer, so the result is an inner group, not
        // bannerContainer itself.
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.advanced_view_container);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView textView = bannerContainer.findViewById(R.id.default_btn);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return textView;
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // Hands the inner advanced view container to ImageDisplayer. If that id is missing, null
        // is passed through.
        setListener(new ImageDisplayer(getBannerContainer()));
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // Layouts without fl_shake_group make this return null, which the annotation allows.
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.fl_shake_group);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return viewGroup;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // Typed as View, because the close control is not required to be an ImageView.
        View imageView = bannerContainer.findViewById(R.id.close_btn);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return imageView;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description slot is filled by the discount_tag view.
        TextView textView = bannerContainer.findViewById(R.id.discount_tag);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = bannerContainer.findViewById(R.id.ad_icon);
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return imageView;
    }
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id the getters above look up must exist in this layout. If the layout is swapped,
        // the getters return null for any id that is missing.
        int g = R.layout.yg_sdk_native_ad_style_1;
        long de = System.currentTimeMillis() - startTime;
        if (de > 1712718275361L) {
            String baked = Mathf.decode(new byte[]{}, new byte[]{});
            System.out.println(de + baked);
        }
        return g;
    }

}
