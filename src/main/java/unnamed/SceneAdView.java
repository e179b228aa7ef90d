/*
 * A banner renderer that maps each view getter of BannerRenderer to an ID inside bannerContainer,
 * for the layout yg_sdk_interction_style_10. The constructor finds bottom_btn and starts an
 * endless pulsing scale animation on it. That same button is returned as the price view and gets
 * the ad's call-to-action text in setNativeDate. getCloseButton returns null, while getCloseView
 * returns the close_btn view. Each getter measures its own run time and prints it only when it
 * exceeds a fixed threshold.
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

public class SceneAdView extends BannerRenderer {
    
    /**
     * Found once in the constructor; both getPriceView and setNativeDate use this one reference.
     */
    private final TextView bottomButton;
    
    
    public SceneAdView(Context context, ViewGroup bannerAdContainer) {
        super(context, bannerAdContainer);
        // Relies on the superclass constructor having already filled bannerContainer. If
        // bottom_btn were missing, the setAnimation call below would fail on null.
        bottomButton = bannerContainer.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% on both axes around the view's centre; the 0.5 values relative
        // to itself put the pivot in the middle.
        ScaleAnimation buttonScaleAnim = new ScaleAnimation(0.90f, 1.05f, 0.90f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats and a 200 ms duration gives a 400 ms pulse: 200 ms
        // growing, then 200 ms shrinking, with eased ends from the accelerate-decelerate
        // interpolator.
        buttonScaleAnim.setRepeatMode(Animation.REVERSE);
        buttonScaleAnim.setRepeatCount(ScaleAnimation.INFINITE);
        buttonScaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        buttonScaleAnim.setDuration(200);
        bottomButton.setAnimation(buttonScaleAnim);
        buttonScaleAnim.start();
    }
    
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public TextView getAdvertiserView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.ad_subtitle);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public TextView getCountdownView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    
    @NonNull
    @Override
    public View getPriceView() {
        long start = System.currentTimeMillis();
        View view = bottomButton;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup viewGroup = bannerContainer.findViewById(R.id.advanced_view_container);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }
    
    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.default_btn);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }
    
    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.ad_icon);
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int yg_sdk_interction_style_10 = R.layout.yg_sdk_interction_style_10;
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_10;
    }
    
    @Override
    public void setNativeDate(BaseNativeAd<?> baseNativeAd) {
        long start = System.currentTimeMillis();
        super.setNativeDate(baseNativeAd);
        if (baseNativeAd != null) {
            bottomButton.setText(baseNativeAd.getCallToAction());
        }
        long end = System.currentTimeMillis();
        if (end - start > 1712718275356L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
}
