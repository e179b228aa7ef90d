/*
 * Native ad style that tells its base class which layout to use and which child views fill each
 * role. Only the banner container, icon, close view and root are supplied, all looked up inside
 * the inherited bannerContainer field. The title, advertiser, call-to-action, main image and close
 * button getters return null, so this style provides no views for those roles. setupImageListener
 * attaches an ImageDisplayer to the banner container with a pixel size read from a dimension
 * resource. Every lookup needs bannerContainer to hold the inflated layout before any getter or
 * setupImageListener runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle20View extends BaseNativeAdView {
    public NativeAdStyle20View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The getters below search inside bannerContainer for ids news_single_img, iv_ad_icon and
        // close_btn, so those ids need to be in this layout for the lookups to find anything.
        int layoutId = R.layout.yg_sdk_native_ad_style_20;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // null means this style has no title view; the advertiser getter below behaves the same
        // way.
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // As with the title, no call-to-action view is provided.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner container is the child with id news_single_img; findViewById gives null if
        // the layout lacks it, and the cast requires that child to be a ViewGroup.
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.news_single_img);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return group;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // No main ImageView is returned; setupImageListener hands the banner container to
        // ImageDisplayer instead.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The cast requires the iv_ad_icon element to be an ImageView.
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.iv_ad_icon);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The close role is filled by getCloseView's plain View, not by an ImageView, so this
        // returns null.
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // A plain View lookup, so the close_btn element may be any view type.
        View view = bannerContainer.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // This calls getBannerContainer, so bannerContainer must already be set;
        // getDimensionPixelSize turns the yg_sdk_ad_style_15_corner dimension into whole pixels.
        setListener(new ImageDisplayer(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // The root is the container itself rather than a child, and the @NonNull contract means
        // bannerContainer must be set before this is called.
        ViewGroup group = bannerContainer;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275364L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return group;
    }
}
