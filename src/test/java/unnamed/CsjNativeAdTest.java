package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** A CSJ self-rendered ad loaded through the SDK (stand-in), wrapped as CsjNativeAd and shown in a render view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjNativeAdTest {
    private CsjNativeAd ad;
    private int shown;
    private int clicked;
    private int closed;

    @Test
    public void loadedCsjAdIsShownClickedAndClosedThroughTheRenderView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AdSdkInitializer.initialize(activity);
        AdListener2 listener = new AdListener2() {
            @Override public void onAdShow() { shown++; }
            @Override public void onAdClicked() { clicked++; }
            @Override public void onAdClosed() { closed++; }
        };

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadNativeAd(new AdSlot.Builder().setCodeId("9001").setAdCount(1).build(),
                new TTAdNative.NativeAdListener() {
                    @Override public void onError(int code, String message) { }
                    @Override public void onNativeAdLoad(List<TTNativeAd> ads) {
                        ad = new CsjNativeAd(ads.get(0), listener, null);
                    }
                });
        ShadowLooper.idleMainLooper();
        assertNotNull(ad);

        SplashAdView view = new SplashAdView(activity, root);
        root.addView(view.getContainer());
        view.setNativeDate(ad);
        ShadowLooper.idleMainLooper();

        assertEquals("CSJ ad 9001", view.getTitleView().getText().toString());
        assertEquals("Open", view.getCtaView().getText().toString());
        assertTrue(shown > 0); // the SDK reports the impression (prepareView may bind a second time: its method check names a hidden string)

        view.getCtaView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicked);

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, closed);
    }
}
