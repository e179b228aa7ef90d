/*
 * Drives one Kuaishou native ad from load to display. The SDK's load manager delivers a
 * KsNativeAd, which is wrapped as KuaishouNativeAdItem together with a listener that counts show,
 * click and close callbacks in the test's fields. AdViewFactory then builds three style views for
 * it, and each setNativeDate fills its view from the ad. The assertions read titles, CTA text,
 * images, the media container and the countdown's visibility, and check the counters after clicks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A Kuaishou self-rendered ad (SDK stand-in) wrapped as KuaishouNativeAdItem, bound into the style views AdViewFactory makes for it. */
@RunWith(RobolectricTestRunner.class)
public class NativeStyleViewsTest {
    /**
     * Set by the load callback; it stays null if onError runs instead, which assertNotNull catches
     * after the looper is idled.
     */
    private KuaishouNativeAdItem ad;
    /**
     * shown, clicked and closed are raised only by the AdListener2 callbacks below.
     */
    private int shown;
    private int clicked;
    private int closed;

    @Test
    public void styleViewsBindTheAdAndTheCountdownTicksInItsOwnText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AdSdkInitializer.initialize(activity);
        AdListener2 listener = new AdListener2() {
            @Override public void onAdShow() { shown++; }
            @Override public void onAdClicked() { clicked++; }
            @Override public void onAdClosed() { closed++; }
        };
        KsAdSDK.init(activity, new SdkConfig.Builder().appId("4000").build());
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(4001L).adNum(1).build(),
                new KsLoadManager.NativeAdListener() {
                    @Override public void onError(int code, String message) { }
                    @Override public void onNativeAdLoad(List<KsNativeAd> ads) {
                        ad = new KuaishouNativeAdItem(ads.get(0), listener);
                    }
                });
        // Runs the work posted to the main looper so that the load callback has set ad before it
        // is checked.
        ShadowLooper.idleMainLooper();
        assertNotNull(ad);

        // native style 10 (layout style 5): title, icon, CTA, ad tag image, the SDK's media view, close
        NativeAdStyle5View view = (NativeAdStyle5View) AdViewFactory.createAdViewInternal(10, activity, root, ad, true);
        root.addView(view.getContainer());
        view.setNativeDate(ad);
        ShadowLooper.idleMainLooper();

        assertEquals("Kuaishou ad 4001", view.getTitleView().getText().toString());
        assertEquals("Open", view.getCtaView().getText().toString());
        assertEquals(View.VISIBLE, view.getIconView().getVisibility());
        assertEquals(View.VISIBLE, view.getMainImageView().getVisibility());
        assertNotNull(view.getMainImageView().getDrawable());
        // The SDK's media view is added as the single child of the banner container.
        assertEquals(1, view.getBannerContainer().getChildCount());
        // Binding records the view as the ad's container.
        assertSame(view, ad.container);
        // Only checked to be above zero: binding and idling the looper may report a show more than
        // once.
        assertTrue(shown > 0);

        view.getCtaView().performClick();
        assertEquals(1, clicked);
        // Close fires onAdClosed once and removes the container from root, so its parent is null.
        view.getCloseView().performClick();
        assertEquals(1, closed);
        assertNull(view.getContainer().getParent());

        // interaction style 20 (layout interaction style 10): the ticks go to its countdown text, the title keeps the ad's name
        SceneAdView scene = (SceneAdView) AdViewFactory.createAdView(20, activity, root, ad, true);
        root.addView(scene.getContainer());
        scene.setNativeDate(ad);
        // A page index of 3 makes the countdown visible and -1 hides it again; the title still
        // shows the ad's name, not countdown text.
        scene.onPageSelected(3);
        assertEquals(View.VISIBLE, scene.getCountdownView().getVisibility());
        scene.onPageSelected(-1);
        assertEquals(View.GONE, scene.getCountdownView().getVisibility());
        assertEquals("Kuaishou ad 4001", scene.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, scene.getTitleView().getVisibility());

        // interaction style 1, AdViewFactory's default: its small-image row is the LinearLayout the view fills
        NativeInteractionAdView2 interaction = (NativeInteractionAdView2) AdViewFactory.createAdView(1, activity, root, ad, true);
        root.addView(interaction.getContainer());
        interaction.setNativeDate(ad);
        assertEquals("Kuaishou ad 4001", interaction.getTitleView().getText().toString());
    }
}
