/*
 * Maps the native-ad view roles declared by BaseNativeAdView onto child views of the style 7
 * layout. Each getter looks up one id inside the inherited bannerContainer, and getLayoutId names
 * the layout those ids come from. Lookups return null unless that layout's views are inside
 * bannerContainer. Some roles share or swap views: price and call-to-action both resolve to
 * tv_ad_btn, and the title role reads tv_ad_icon_name while the advertiser role reads tv_ad_title.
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

/**
 * 原生广告样式7的视图实现类
 */
public class NativeStyle7AdView extends BaseNativeAdView {


    /**
     * 构造函数
     * @param context 上下文环境
     * @param bannerContainer 广告根视图容器
     */
    public NativeStyle7AdView(Context context, ViewGroup adRootView) {
        // Does no setup of its own; the container that every getter searches comes from the base
        // class.
        super(context, adRootView);
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // The title role is the icon-name text, not tv_ad_title, which getAdvertiserView uses
        // instead.
        TextView result = bannerContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getAdvertiserView() {
        long start = System.currentTimeMillis();
        TextView result = bannerContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        // The main image role is the tag image view, not the image frame that getBannerContainer
        // returns.
        ImageView result = bannerContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long start = System.currentTimeMillis();
        // Uses the same id as getCtaView, so price and call-to-action are one view. The @NonNull
        // mark holds only while the layout contains tv_ad_btn, because findViewById returns null
        // for an absent id.
        View result = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no close ImageView; close handling goes through getCloseView, which finds
        // close_btn.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The banner role is the image frame fl_ad_img, looked up inside the field of the same
        // name; setupImageListener hands this frame to ImageDisplayer.
        ViewGroup result = bannerContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView result = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void setupImageListener() {
        long start = System.currentTimeMillis();
        // getBannerContainer is called at setup time, so ImageDisplayer is built around whatever
        // it returns at that moment, null included if the frame is not yet present.
        setListener(new ImageDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        // Marked @Nullable because this frame can be missing, in which case findViewById returns
        // null.
        ViewGroup result = bannerContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        // The close role resolves to close_btn inside the container.
        View result = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // The icon role resolves to iv_ad_icon inside the container.
        ImageView result = bannerContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // Every id the getters above look up is expected to come from this layout resource.
        int result = R.layout.yg_sdk_native_ad_style_7;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
