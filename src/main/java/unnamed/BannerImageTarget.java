/*
 * Shows the first image URL of a native ad in the ImageView given at construction, loading it
 * through the shared ImageLoader with the SDK's display options.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerImageTarget extends BaseRatioHolder {

    private ImageView imageView;

    public BannerImageTarget(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public void onBindData(BaseNativeAd<?> nativeAd) {
        long start = System.currentTimeMillis();
        // A null view or a null or empty URL list leaves the view untouched; only index 0 is
        // shown, so a list of three URLs still loads one image.
        if (imageView != null) {
            List<String> imageUrls = nativeAd.getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                String imageUrl = imageUrls.get(0);
                ImageLoader.getInstance().displayImage(imageUrl, imageView, AdSdkInitializer.getConfig());

            }
        }
        long consume = System.currentTimeMillis() - start;
        if (consume > 1712718275352L) {
            System.out.println(consume
                    + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}
