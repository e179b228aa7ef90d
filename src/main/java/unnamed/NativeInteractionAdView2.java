/*
 * Supplies one interaction ad layout to BannerRenderer. It names the layout resource and maps each
 * role the renderer asks for, such as title, advertiser, countdown, price, close and
 * call-to-action, to a view id looked up inside the inherited bannerContainer. setupImageListener
 * installs a BannerImageBinder, which receives the ad and fills either the large image area or a
 * row of small images, depending on how many image URLs the ad carries.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.List;

public class NativeInteractionAdView2 extends BannerRenderer {

    /**
     * Upper bound on small images shown; URLs past the third are ignored.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    public NativeInteractionAdView2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            // The ids used by the getters below must exist in this layout, since findViewById
            // returns null for an id it cannot find in bannerContainer.
            return R.layout.yg_sdk_interction_style_1;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return bannerContainer.findViewById(R.id.naive_interction_title_tv);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        try {
            return bannerContainer.findViewById(R.id.naive_interction_subTitle_tv);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        try {
            return bannerContainer.findViewById(R.id.native_interction_countdown_text);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        try {
            return bannerContainer.findViewById(R.id.native_interction_ad_tag);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        try {
            return bannerContainer.findViewById(R.id.interction_title_img);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        try {
            // This style has no close button image, so callers receive null; closing is offered
            // through getCloseView instead.
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the large-image view group found inside bannerContainer, not bannerContainer
            // itself; setupImageListener passes it to the binder as the single-image target.
            return bannerContainer.findViewById(R.id.naive_interction_bigimg_iv);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        try {
            return bannerContainer.findViewById(R.id.naive_interction_ad_click_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        try {
            // The small-image row lookup is typed through the LinearLayout constructor parameter,
            // so that view must be a LinearLayout or the cast fails.
            setListener(new BannerImageBinder(getBannerContainer(),
                    bannerContainer.findViewById(R.id.naive_interction_little_img_container)));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        try {
            return bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            // This style has no icon, so null is returned.
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Binds an ad's images into one of two targets: the large-image group for zero or one URL, or
     * the small-image row for two or more.
     */
    public static class BannerImageBinder extends BaseRatioHolder {

        private ViewGroup container;
        private LinearLayout imageContainer;
        /**
         * Shared display options from the SDK initializer, applied to every small image load.
         */
        private DisplayImageOptions imageLoader = AdSdkInitializer.getConfig();

        public BannerImageBinder(ViewGroup container, LinearLayout imageContainer) {
            this.container = container;
            this.imageContainer = imageContainer;
        }

        private void bindSingleImage(BaseNativeAd<?> baseNativeAd) {
            long startTime = System.currentTimeMillis();
            try {
                // A fresh ImageDisplayer wraps the large-image group on each bind, and style 1 is
                // set before the data is bound so it applies to this ad.
                ImageDisplayer mImageDisplayer = new ImageDisplayer(container);
                mImageDisplayer.setImageStyle(1);
                mImageDisplayer.onBindData(baseNativeAd);
                ViewUtils.show(container);
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275356L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        private void bindMultipleImages(BaseNativeAd<?> baseNativeAd) {
            long startTime = System.currentTimeMillis();
            try {
                // Without the row nothing is bound or shown, and the large-image group is not used
                // as a fallback.
                if (imageContainer == null) {
                    return;
                }
                // Clears views from any earlier bind so that a reused binder does not pile up
                // images.
                imageContainer.removeAllViews();
                List<String> mImgs = baseNativeAd.getImageUrls();
                // Example: five URLs with the second empty give len 3, and only the first and
                // third become views, so blank slots are skipped rather than filled from later
                // URLs.
                for (int i = 0, len = Math.min(mImgs.size(), MAX_IMAGE_COUNT); i < len; i++) {
                    String imgSrc = mImgs.get(i);
                    if (TextUtils.isEmpty(imgSrc)) {
                        continue;
                    }
                    ImageView mSmallImageView = new ImageView(imageContainer.getContext());
                    mSmallImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mSmallImageView.setBackgroundColor(
                            imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                    // Added before its layout params are read, because LinearLayout assigns
                    // default LinearLayout.LayoutParams on addView, which makes the cast below
                    // valid.
                    imageContainer.addView(mSmallImageView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSmallImageView.getLayoutParams();
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Width and side margins come from FloatIntConverter, while the height fills
                    // the row.
                    layoutParams.width = FloatIntConverter.toIntTruncated(104f);
                    layoutParams.setMargins(FloatIntConverter.toIntTruncated(2.5f),
                            0, FloatIntConverter.toIntTruncated(2f), 0);
                    mSmallImageView.setLayoutParams(layoutParams);
                    // ImageLoader loads asynchronously, so the view keeps its background color
                    // until the bitmap is set.
                    ImageLoader.getInstance().displayImage(imgSrc, mSmallImageView, imageLoader);
                }
                // The row is shown even when every URL was empty and it holds no views.
                ViewUtils.show(imageContainer);
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275356L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public void onBindData(BaseNativeAd<?> baseNativeAd) {
            long startTime = System.currentTimeMillis();
            try {
                // A null ad leaves both targets untouched.
                if (baseNativeAd != null) {
                    List<String> images = baseNativeAd.getImageUrls();
                    // Example: a null list or one URL goes to the large image, while two URLs go
                    // to the small row, which then shows two images.
                    if (images == null || images.size() <= 1) {
                        bindSingleImage(baseNativeAd);
                    } else {
                        bindMultipleImages(baseNativeAd);
                    }
                }
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275356L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

}
