/*
 * Supplies the views of one native interaction ad layout to BannerRenderer. getLayoutId names the
 * layout resource, and each view getter looks up a child by id inside the inherited
 * bannerContainer with findViewById, so it returns null if that id is absent from whatever the
 * container currently holds. getPriceView and getCtaView share the id btn and so return the same
 * widget. getCloseButton returns null while getCloseView returns the close view, and getImageStyle
 * reports the constant 1. Every method wraps its work in the same clock-difference check with a
 * console print.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionViewHolder2 extends BannerRenderer {

    /**
     * Passes context and parent straight to BannerRenderer; this class adds no state of its own.
     */
    public NativeInteractionViewHolder2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The layout resource id is read inside the timed section and returned unchanged.
        int layoutResId = R.layout.yg_sdk_interction_style_3;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The close control is exposed only as a plain View through getCloseView; this ImageView
        // getter returns null.
        return null;
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The cast throws ClassCastException if the banner_container view is not a ViewGroup; a
        // missing id yields null, which casts without error.
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.banner_container);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long start = System.currentTimeMillis();
        // Same lookup as getCtaView, but returned uncast as a View, so any view type with id btn
        // works here.
        View view = bannerContainer.findViewById(R.id.btn);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Constant style code 1, returned for every instance.
        return 1;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // The cast requires little_icon to be an ImageView; a view of another type throws
        // ClassCastException, while a missing id yields null.
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.little_icon);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdvertiserView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.des);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.title);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        // The cast requires btn to be a TextView or subclass such as Button; otherwise this getter
        // throws ClassCastException while getPriceView still succeeds.
        TextView view = (TextView) bannerContainer.findViewById(R.id.btn);
        long end = System.currentTimeMillis();
        long delta = end - start;
        if(delta > 1712718275358L){
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


}
