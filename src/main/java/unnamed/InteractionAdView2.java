/*
 * Renders an interaction-style native ad from the layout given by getLayoutId and exposes its
 * child views to the BannerRenderer base through getter overrides. The constructor starts two
 * endless animations: a slow spin on the light background and a pulse on the action button.
 * setNativeDate fills the button with cleaned call-to-action text after the base class has bound
 * the ad. initView attaches a CountdownUpdater to the countdown text, and that updater rewrites or
 * hides the text as time values arrive. Title and close-button slots return null.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends BannerRenderer {

    /**
     * Set once in the constructor and shared by getCtaView, getPriceView and setNativeDate. It
     * stays null if the layout has no ad_btn, and each user checks or returns it as is.
     */
    private TextView adButton;

    public InteractionAdView2(Context context, ViewGroup container) {
        super(context, container);
        {
            // bannerContainer is read straight after super(), so the parent constructor must
            // already have set it. A missing light_bg view simply skips the spin.
            View viewById = bannerContainer.findViewById(R.id.light_bg);
            if (null != viewById) {
                //度数
                int fromDegrees = 0;
                int toDegrees = 360;
                float pivoX = 0.5f;
                // 旋转中心的横坐标，0.5表示参照物自身的横轴中间
                int pivoXType = Animation.RELATIVE_TO_SELF;
                float pivoY = 0.5f;// 旋转中心的纵坐标，0.5表示参照物自身的纵轴中间

                int pivoYType = Animation.RELATIVE_TO_SELF;// 同pivoXType
                // 使用旋转动画
                Animation mRotateAnimation = new RotateAnimation(fromDegrees,
                        toDegrees, pivoXType, pivoX, pivoYType, pivoY);
                // One full 360° turn takes 3000 ms. With the linear interpolator that is a
                // constant 120° per second, repeated forever.
                mRotateAnimation.setDuration(3000);// 动画持续3秒钟
                mRotateAnimation.setRepeatCount(Animation.INFINITE);// 设置动画重复次数，INFINITE无限重复
                mRotateAnimation.setInterpolator(new LinearInterpolator());
                // 为背景光效添加动画
                viewById.startAnimation(mRotateAnimation);
            }
        }
        {
            adButton = bannerContainer.findViewById(R.id.ad_btn);
            //缩放动画
            if (null != adButton) {
                // Scales from 70% to 105% in both axes around the button's centre. With REVERSE,
                // each 200 ms leg plays forward and then back, so one grow-and-shrink pulse lasts
                // 400 ms.
                ScaleAnimation scaleIn = new ScaleAnimation(0.7f,1.05f,0.7f,1.05f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                scaleIn.setRepeatMode(Animation.REVERSE);     // 重复效果
                scaleIn.setRepeatCount(Animation.INFINITE);   // 无限重复
                scaleIn.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleIn.setDuration(200);
                // The animation is attached to the button and then started. Without start() the
                // attached animation would not be scheduled.
                adButton.setAnimation(scaleIn);
                scaleIn.start();    //动画开始
            }
        }
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title slot exists in this layout, so the base class receives null.
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.ad_des);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.countdown_tv);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The price slot reuses the action button, so getPriceView and getCtaView hand out the
        // same view.
        TextView view = adButton;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null here; the close control is exposed instead through getCloseView as the
        // close_btn view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = bannerContainer.findViewById(R.id.banner_container);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The updater holds the countdown view from the inflated layout. The base class drives it
        // through onPageSelected with the remaining time.
        setPageListener(new CountdownUpdater(getCountdownView()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCtaView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = adButton;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed style code of 1 is reported to the base class for this layout.
        return 1;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_interction_style_5;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> nativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class binds the ad first, so the button text set below replaces whatever the
        // base put there.
        super.setNativeDate(nativeAd);
        String callToAction = nativeAd.getCallToAction();
        // Text of 2 characters or fewer, such as "Go", is left as the base class bound it. Only
        // longer text is filtered.
        if (null != adButton && null != callToAction && callToAction.length() > 2) {
            // 过滤按钮文案中的多余字符
            String regEx = StringDecoder.decode(new byte[]{}, new byte[]{}); // 表示要过滤掉的字符
            String uDate = nativeAd.getCallToAction().replaceAll(regEx, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only one trailing newline is removed: after filtering, "Install\n" becomes
            // "Install", while "Install\n\n" keeps one newline.
            if (uDate.lastIndexOf("\n") == uDate.length() - 1) {
                uDate = uDate.substring(0, uDate.length() - 1);
            }
            adButton.setText(uDate);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275359L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the countdown TextView through WeakTextViewHolder and updates it for each time value
     * it receives.
     */
    public static class CountdownUpdater extends WeakTextViewHolder {

        public CountdownUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void onPageSelected(int time) {
            long currentTimeMillis = System.currentTimeMillis();
            // 设置倒计时
            TextView v = getView();
            if (null != v) {
                // The time is inserted into a format string and parsed as HTML, so the template
                // can carry markup. The view is skipped when it is gone.
                v.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time)));
            }
            // A negative time still writes its text first and then hides the view, which ends the
            // visible countdown.
            if (time < 0) {
                ViewUtils.hide(v);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275359L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
