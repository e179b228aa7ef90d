/*
 * Splash-style native ad view. setNativeDate looks up the progress ring, close view and background
 * image in bannerContainer. It builds a three-second ValueAnimator that fills the ring and clicks
 * the close view when it ends, passes the ad data to the base class, then shows the layout.
 * showSplashAd posts fitImageAndStart, so the container is measured before the background is
 * chosen and the countdown starts. When the ad image arrives, a blurred copy fills the background
 * image, which is shown only on screens taller than 16:9.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

public class SplashAdView extends BaseNativeAdView {

    /**
     * Set in setNativeDate and read through getBackgroundImageOf; null before that call.
     */
    private ImageView backgroundImage;

    private CircleProgressView2 progressView;

    private View closeView;

    /**
     * Created in setNativeDate and nulled by cancelAnimator; fitImageAndStart checks for null
     * before starting it.
     */
    private ValueAnimator animator;

    public SplashAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_splash_style_layout_1;
    }

    @Override
    @NonNull
    public View getRootView() {
        return bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getIconView() {
        return bannerContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getAdvertiserView() {
        return bannerContainer.findViewById(R.id.ad_subtitle);
    }

    @Override
    public TextView getCtaView() {
        return bannerContainer.findViewById(R.id.default_btn);
    }

    @Override
    public ImageView getMainImageView() {
        return bannerContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

    @Override
    public ImageView getCloseButton() {
        // Returns null; close handling goes through getCloseView instead, which is set only once
        // setNativeDate has run.
        return null;
    }

    @Override
    public void setupImageListener() {

        // The base class displays the bitmap first, then a blurred copy goes into the background
        // image; if the blur fails, the background is hidden instead.
        ImageDisplayer imageListener = new ImageDisplayer(getBannerContainer()) {
            @Override
            public void applyBitmap(Bitmap bitmap, ImageView imageView) {
                super.applyBitmap(bitmap, imageView);
                Bitmap blurBitmap = blurBitmap(imageView.getContext(), bitmap);
                if (blurBitmap != null) {
                    getBackgroundImageOf(SplashAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    getBackgroundImageOf(SplashAdView.this).setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(getBackgroundImageOf(SplashAdView.this));
                }
            }
        };
        imageListener.setImageStyle(1);
        setListener(imageListener);
    }

    public static ImageView getBackgroundImageOf(final SplashAdView splashAdView) {
        return splashAdView.backgroundImage;
    }

    /**
     * 将bitmap  通过RenderScript 模糊操作
     *
     * @param context context
     * @param bitmap  bitmap
     * @return 模糊Bitmap
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Declared outside the try so the finally block can destroy it even when a later step
        // throws.
        RenderScript renderScript = null;
        try {
            // 创建一个和原始图片一样大小位图
            // 创建RenderScript内核对象
            Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            renderScript = RenderScript.create(context.getApplicationContext());
            // 创建一个模糊效果的RenderScript的工具对象
            Allocation blurInput = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation blurOutput = Allocation.createFromBitmap(renderScript, blurredBitmap);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // 设置渲染的模糊程度, 25f是最大模糊度
            blurScript.setRadius(5);
            blurScript.setInput(blurInput);
            blurScript.forEach(blurOutput);
            // forEach writes only into the output allocation; copyTo moves the blurred pixels back
            // into blurredBitmap.
            blurOutput.copyTo(blurredBitmap);

            Canvas blurredCanvas = new Canvas(blurredBitmap);
            // drawColor paints one colour over the whole blurred bitmap, blended according to that
            // colour's alpha.
            blurredCanvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return blurredBitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }

    public void showSplashAd() {
        ViewGroup bannerContainer = getBannerContainer();
        this.bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // Posting waits for the layout pass, so fitImageAndStart reads real measured sizes rather
        // than zero.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                fitImageAndStart();
            }
        });

    }

    public void fitImageAndStart() {
        if (bannerContainer != null) {
            // Height over width: 1080x2340 gives 2.17, which is above 1.78, so the background is
            // shown. 1080x1920 gives exactly 1.78, which is not greater, so it is hidden.
            float sizeRatio = bannerContainer.getMeasuredHeight() * 1.0f / bannerContainer.getMeasuredWidth();
            float limitRatio = 16.0f / 9;
            if (sizeRatio > limitRatio) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }
        }
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Listeners are removed before cancel because cancel still dispatches onAnimationEnd, which
     * would otherwise click the close view.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public static CircleProgressView2 getProgressViewOf(final SplashAdView splashAdView) {
        return splashAdView.progressView;
    }

    public static View getCloseButtonOf(final SplashAdView splashAdView) {
        return splashAdView.closeView;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> adDate) {
        // These views are fetched before super.setNativeDate, so the getters and the image
        // listener can reach them during the base class's setup.
        progressView = bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeView = bannerContainer.findViewById(R.id.close_btn);
        backgroundImage = bannerContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        final Context context = progressView.getContext();

        int processWidth = context.getResources()
                .getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        progressView.setProcessWidth(processWidth);

        ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {

            // Half the ring's stroke width, applied to all four sides; for example, an 8 px stroke
            // gives a 4 px margin.
            int margin = (int) (processWidth / 2.0f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, margin);
            closeView.setLayoutParams(layoutParams);
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value runs from 0 to 1 over the three seconds and is passed to the ring as
                // its filled fraction.
                float process = (float) animation.getAnimatedValue();
                getProgressViewOf(SplashAdView.this).updateProcess(process);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end of the countdown acts as a tap on the close view, so its click listener
                // runs without user input.
                getCloseButtonOf(SplashAdView.this).performClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        super.setNativeDate(adDate);
        // The animator is only attached here; it starts later in fitImageAndStart, after layout.
        progressView.setAnimator(animator);
        showSplashAd();
    }
}
