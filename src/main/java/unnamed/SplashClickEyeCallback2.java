/*
 * Animation listener that, when the splash animation ends, shows the splash ad's click-eye view in
 * the listener's container and then resets the shared SplashAdAnimator.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeCallback2 implements SplashAdAnimator.AnimationListener {

    public final CsjSplashAdAdapter.ClickEyeListener slotConfig;
    public final CSJSplashAd splashAd;

    public SplashClickEyeCallback2(CsjSplashAdAdapter.ClickEyeListener slotConfig, CSJSplashAd splashAd) {
        this.slotConfig = slotConfig;
        this.splashAd = splashAd;
    }

    @Override
    public void onStart(int status) {
        // Starting does nothing beyond timing; the elapsed time is printed only above the fixed
        // threshold.
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718275550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onEnd() {
        long startTime = System.currentTimeMillis();
        splashAd.showSplashClickEyeView(slotConfig.container);
        // Reset runs after the view is shown, leaving the shared animator reset for its later
        // users.
        SplashAdAnimator.getInstance().reset();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718275550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
