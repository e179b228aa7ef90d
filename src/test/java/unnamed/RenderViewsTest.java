/*
 * Builds the SDK's ad render views on a Robolectric activity and binds them to FeedAd, a text-only
 * BaseNativeAd whose close callback counts into closed. The splash test runs the main looper for
 * four seconds and expects a full close ring, one close, and the splash detached from its parent.
 * Another test checks that the interaction view shows its countdown text for page 3 and hides it
 * for -1. SceneAdViewHolder must show its description and main image only when the ad supplies a
 * subtitle and an icon. NativeAdContainerWrapper must take over the view's slot and size in its
 * parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenderViewsTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Counts onAdClosed calls from every FeedAd; JUnit makes a new test instance per test, so each
     * test starts at 0.
     */
    private int closed;

    /** A loaded native ad as a source hands it to the render views (texts only, no images to fetch). */
    private class FeedAd extends BaseNativeAd<Object> {
        private final String subtitle;
        private final int iconRes;

        /**
         * No subtitle and icon resource 0: the bare ad whose optional views should be hidden.
         */
        FeedAd() {
            this(null, 0);
        }

        FeedAd(String subtitle, int iconRes) {
            // Any Object serves as the wrapped ad; the listener only counts closes into the test's
            // closed field.
            super(new Object(), new AdListener2() {
                @Override
                public void onAdClosed() {
                    closed++;
                }
            });
            this.subtitle = subtitle;
            this.iconRes = iconRes;
        }

        @Override public String getAdSubtitle() { return subtitle; }
        @Override public String getBodyText() { return "Body of the ad"; }
        @Override public String getHeadline() { return "Headline of the ad"; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public String getPrice() { return null; }
        @Override public String getAdvertiser() { return "Advertiser"; }
        @Override public View createAdView() { return null; }
        @Override public String getTitle() { return null; }
        @Override public List<String> getImageUrls() { return Collections.emptyList(); }
        @Override public boolean isVideo() { return false; }
        @Override public void destroy() { }
        @Override public int getIconRes() { return iconRes; }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Runs after the content view is set and before any test builds its views.
        AdSdkInitializer.initialize(activity);
    }

    @Test
    public void splashViewBindsTheAdAndClosesItAfterItsThreeSecondRing() {
        SplashAdView view = new SplashAdView(activity, container);
        container.addView(view.getContainer());
        FeedAd ad = new FeedAd();

        // Binding fills the texts and makes this view the ad's container, which is checked by
        // identity below.
        view.setNativeDate(ad);

        assertEquals("Headline of the ad", view.getTitleView().getText().toString());
        assertEquals("Open", view.getCtaView().getText().toString());
        assertEquals(View.VISIBLE, view.getCloseView().getVisibility());
        // Identity comparison: the ad must hold this exact view object.
        assertTrue(ad.container == view);

        // Four seconds covers the three-second ring with one second to spare, and running the
        // looper fires the updates the view posted.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        CircleProgressView2 ring = view.getContainer().findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        // A process value of 1 means the ring completed; the 0.001 delta allows for float
        // rounding.
        assertEquals(1f, ring.getProcess(), 0.001f);
        assertEquals(1, closed);
        // Closing detached the splash container from its parent.
        assertNull(view.getContainer().getParent());
    }

    @Test
    public void countdownTicksReachTheInteractionViewsCountdownText() {
        InteractionAdView view = new InteractionAdView(activity, container);
        container.addView(view.getContainer());
        view.setNativeDate(new FeedAd());
        TextView countdown = view.getCountdownView();

        // Page 3 makes the countdown visible; -1 below makes it GONE.
        view.onPageSelected(3);
        assertEquals(View.VISIBLE, countdown.getVisibility());

        view.onPageSelected(-1);
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void viewsShowOnlyTheTextsAndImagesTheAdHas() {
        SceneAdViewHolder full = new SceneAdViewHolder(activity, container);
        // A subtitle and a drawable id are given, so both the description and the main image
        // should appear.
        full.setNativeDate(new FeedAd("Only today", R.drawable.ygsdk_csj_ad_tag));
        assertEquals(View.VISIBLE, full.getDescriptionView().getVisibility());
        assertEquals("Only today", full.getDescriptionView().getText().toString());
        assertEquals(View.VISIBLE, full.getMainImageView().getVisibility());
        // The advertiser view shows getBodyText's text, not getAdvertiser's.
        assertEquals("Body of the ad", full.getAdvertiserView().getText().toString());

        SceneAdViewHolder bare = new SceneAdViewHolder(activity, container);
        bare.setNativeDate(new FeedAd());
        assertEquals(View.GONE, bare.getDescriptionView().getVisibility());
        assertEquals(View.GONE, bare.getMainImageView().getVisibility());
        // Without an icon, the icon view is INVISIBLE and keeps its space, while the description
        // and the image are GONE.
        assertEquals(View.INVISIBLE, bare.getIconView().getVisibility());
    }

    @Test
    public void gdtWrapperTakesTheViewsPlaceAndSizeInItsParent() {
        SceneAdViewHolder view = new SceneAdViewHolder(activity, container);
        View before = new View(activity);
        View after = new View(activity);
        FrameLayout.LayoutParams size = new FrameLayout.LayoutParams(300, 120);
        container.addView(before);
        // The view sits at index 1 between two siblings with a 300 by 120 size, so both its place
        // and its size can be traced.
        container.addView(view.getContainer(), size);
        container.addView(after);

        NativeAdContainerWrapper wrapper = new NativeAdContainerWrapper(view);

        // The wrapper took index 1, the slot the view held, and carried over the 300 by 120 size;
        // the view itself now sits inside the wrapper.
        assertEquals(1, container.indexOfChild(wrapper.adContainer));
        assertEquals(300, wrapper.adContainer.getLayoutParams().width);
        assertEquals(120, wrapper.adContainer.getLayoutParams().height);
        assertTrue(view.getContainer().getParent() == wrapper.adContainer);
    }
}
