/*
 * Listens for SplashAdAnimator events on behalf of a SplashAdDisplayer. When the animation ends,
 * it shows the splash ad's click-eye view inside the host activity's content container and then
 * resets the animator. The start event has no effect beyond timing its own body.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏点睛的回调
 */
public class SplashClickEyeCallback implements SplashAdAnimator.AnimationListener {

    public final SplashAdDisplayer host;
    public final CSJSplashAd splashAd;
    public final SplashAdAnimator controller;

    public SplashClickEyeCallback(SplashAdDisplayer host, CSJSplashAd splashAd, SplashAdAnimator controller) {
        this.host = host;
        this.splashAd = splashAd;
        this.controller = controller;
    }

    @Override
    public void onEnd() {
        long start = System.currentTimeMillis();
        // android.R.id.content is the activity's content container, not the window decor view; the
        // click-eye view is placed there.
        ViewGroup decorView = (ViewGroup) host.activity.findViewById(android.R.id.content);
        splashAd.showSplashClickEyeView(decorView);
        // The animator is reset only after the click-eye view has been handed its container.
        controller.reset();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275582L) {
            String msg = elapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(msg);
        }
    }

    @Override
    public void onStart(int type) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275582L) {
            String msg = elapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(msg);
        }
    }
}
