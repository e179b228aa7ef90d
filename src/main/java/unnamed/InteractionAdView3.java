/*
 * Supplies BannerRenderer with the layout resource and the child views of one ad layout, finding
 * each child by resource ID inside the inherited bannerContainer. The call-to-action button is
 * looked up once in the constructor and given an endless pulsing scale animation, and getCtaView
 * and getPriceView both return that same button. The other getters call findViewById on every
 * call, so they return null when an ID is absent from the inflated view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView3 extends BannerRenderer {
    private final TextView bottom_btn;

    public InteractionAdView3(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // bottom_btn is assigned only after super returns, so getCtaView and getPriceView give
        // null if the superclass constructor calls them.
        bottom_btn = bannerContainer.findViewById(R.id.bottom_btn);
        // Both axes scale from 0.9 to 1.05 about the view's centre, with the pivot at 0.5 of its
        // own width and height.
        ScaleAnimation scaleAni = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF
                , 0.5f);
        // With REVERSE and INFINITE the button grows for 200 ms, then shrinks back for 200 ms,
        // repeating every 400 ms until the animation is cleared.
        scaleAni.setRepeatMode(Animation.REVERSE);
        scaleAni.setRepeatCount(Animation.INFINITE);
        // 加速减速插值器让缩放更平滑
        scaleAni.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAni.setDuration(200);
        bottom_btn.setAnimation(scaleAni);
        // Calling start() after setAnimation makes the pulse begin on the button's next drawn
        // frame.
        scaleAni.start();

    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The view returned as the main image is the one with ID ad_tag.
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        // This is the same button as getCtaView. The @NonNull promise holds only once the
        // constructor has set bottom_btn.
        View view = getCtaView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // No view is returned here, so callers must accept null; the close control comes from
        // getCloseView instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This returns a child container inside bannerContainer, not bannerContainer itself. The
        // cast throws ClassCastException if that ID belongs to a view that is not a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) bannerContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // The field cached in the constructor is returned instead of being looked up again, so it
        // keeps the running animation.
        TextView view = bottom_btn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return 1;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The layout resource is fixed, so every instance of this renderer uses the same layout.
        int layoutResId = R.layout.yg_sdk_interction_style_8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275360L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return layoutResId;
    }
}
