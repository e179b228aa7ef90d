/*
 * Binds one banner layout to the view slots that BannerRenderer asks for. Each slot is looked up
 * by id inside bannerContainer on every call rather than cached. getLayoutId names the layout all
 * these ids must exist in; the main image and close button slots return null, so the base class
 * gets no view for them. setNativeDate lets the base class fill the shared slots, then fills a
 * second small icon plus a second title and body line that only this layout has. Every method
 * repeats the same timing check around its work.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionStyle6Render extends BannerRenderer {
    public InteractionStyle6Render(Context context, ViewGroup mainView) {
        super(context, mainView);
    }

    @Override
    public TextView getTitleView() {
        long tianMin = System.currentTimeMillis();
        // Looked up on each call; findViewById returns null if the inflated layout has no view
        // with this id.
        TextView title = (TextView) this.bannerContainer.findViewById(R.id.title);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public TextView getAdvertiserView() {
        long tianMin = System.currentTimeMillis();
        TextView sub_title = (TextView) this.bannerContainer.findViewById(R.id.sub_title);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sub_title;
    }

    @Override
    public TextView getCountdownView() {
        long tianMin = System.currentTimeMillis();
        // The countdown slot is the close-countdown text view, so countdown text written by the
        // base class appears on the close control.
        TextView count_down_close = (TextView) this.bannerContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count_down_close;
    }

    @Override
    public ImageView getMainImageView() {
        // This layout offers no main image view; null is returned after the timing check.
        long tianMin = System.currentTimeMillis();
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    @NonNull
    public View getRootView() {
        long tianMin = System.currentTimeMillis();
        // The root for this style is the bottom container, not the whole banner; it is marked
        // NonNull, so the layout must contain this id.
        View bottom_container = this.bannerContainer.findViewById(R.id.bottom_container);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bottom_container;
    }

    @Override
    public ImageView getCloseButton() {
        long tianMin = System.currentTimeMillis();
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The close control is supplied through getCloseView, so this slot stays null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tianMin = System.currentTimeMillis();
        // The ad content container is the empty frame layout inside the banner.
        ViewGroup fl_empty_ad_container = (ViewGroup) this.bannerContainer.findViewById(R.id.fl_empty_ad_container);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fl_empty_ad_container;
    }

    @Override
    public TextView getCtaView() {
        long tianMin = System.currentTimeMillis();
        TextView tv_view = (TextView) this.bannerContainer.findViewById(R.id.tv_view);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_view;
    }

    @Override
    public void setupImageListener() {
        // Left empty, so no image listener is attached for this style.
        long tianMin = System.currentTimeMillis();
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long tianMin = System.currentTimeMillis();
        View iv_close = this.bannerContainer.findViewById(R.id.iv_close);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv_close;
    }

    @Override
    public ImageView getIconView() {
        long tianMin = System.currentTimeMillis();
        ImageView icon = (ImageView) this.bannerContainer.findViewById(R.id.icon);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public int getLayoutId() {
        long tianMin = System.currentTimeMillis();
        // All ids used above are looked up in this layout; swapping it requires the new layout to
        // carry the same ids.
        int yg_sdk_interction_style_6 = R.layout.yg_sdk_interction_style_6;
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_6;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> nativePojo) {
        long tianMin = System.currentTimeMillis();
        // The base class binds the common slots first, and the extra views below are filled
        // afterwards.
        super.setNativeDate(nativePojo);
        if (nativePojo != null) {
            // A null ad skips all extra binding. Otherwise the getTitle() value is used as the
            // image URI for the small icon through the shared ImageLoader, with the SDK-wide
            // display options.
            ImageLoader.getInstance().displayImage(nativePojo.getTitle(),
                    (ImageView) this.bannerContainer.findViewById(R.id.iv_app_icon_small),
                    AdSdkInitializer.getConfig());
            ((TextView) this.bannerContainer.findViewById(R.id.title_2)).setText(nativePojo.getHeadline());
            ((TextView) this.bannerContainer.findViewById(R.id.sub_title_2)).setText(nativePojo.getBodyText());
        }
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
