/*
 * Supplies the views of one native ad list item to BaseNativeAdView by looking them up inside the
 * inherited bannerContainer, so that field must be set before any lookup getter runs or
 * findViewById throws a NullPointerException. Only the title, the image container and the close
 * view come from the layout. The main image, icon, advertiser, call-to-action and close-button
 * getters return null, so callers have to tolerate null for those slots. getRootView returns
 * bannerContainer itself, while getBannerContainer returns a child inside it, and
 * setupImageListener builds its ImageDisplayer around that child.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdItemHolder extends BaseNativeAdView {

    public AdItemHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Looked up on every call rather than cached, so it reflects whatever bannerContainer
        // currently holds, and it is null if that layout has no R.id.title.
        TextView view = bannerContainer.findViewById(R.id.title);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // This item exposes no main image view, so callers always receive null here.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = null;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Despite the getter name, this is the image_container child found inside bannerContainer,
        // not bannerContainer itself; getRootView is the one that returns the outer container.
        ViewGroup view = bannerContainer.findViewById(R.id.image_container);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        TextView view = null;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = null;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        ImageView view = null;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The close control is exposed as a plain View through this getter while getCloseButton
        // returns null, so close handling has to use this one.
        View view = bannerContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // Goes through getBannerContainer, so the ImageDisplayer is bound to the image_container
        // child, and it receives null if that id is missing from the layout.
        setListener(new ImageDisplayer(this.getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids looked up by the other getters must exist in this layout for those getters to
        // return non-null views.
        int id = R.layout.yg_sdk_video_home_list_ad_item;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return id;
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Returns the field directly under a @NonNull contract, so bannerContainer must already be
        // assigned when this is called.
        View view = bannerContainer;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275368L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }
}
