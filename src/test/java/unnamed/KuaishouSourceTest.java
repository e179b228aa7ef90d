/*
 * Tests the Kuaishou ad source against a local server. Every POST gets a protobuf envelope holding
 * one bid of ecpm 250, and any other request gets "ok". setUp initialises the utilities and MMKV,
 * installs the fixed SDK settings, puts a user account module into ModuleRegistry, starts the
 * server and brings up the KsAdProvider that every loader here is built with. Most tests build a
 * loader for one ad type, load and show it while pumping the main looper, and compare the recorded
 * sequence of listener events. Two tests instead inspect the bid request body and the prices that
 * winning and losing bidders keep.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Server-side bidding (KuaiShouBidder against a local server) and the Kuaishou loader it feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouSourceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NetTestSupport.Server server;
    private KsAdProvider provider;
    /**
     * Listener callbacks may set these two fields off the test thread while waitFor polls them,
     * hence volatile.
     */
    private volatile boolean loaded;
    private volatile String failure;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        // the signed-in user's service, which the start registers (AdReportManager reads it)
        com.tencent.mmkv.MMKV.initialize(app);
        // Writes the account manager into ModuleRegistry's private static map under UserService's
        // canonical name. Because the map is static, the entry stays there after this test.
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        java.util.Map<String, ApplicationAware> modules =
                org.robolectric.util.ReflectionHelpers.getStaticField(ModuleRegistry.class, "modules");
        modules.put(UserService.class.getCanonicalName(), users);
        server = new NetTestSupport.Server(request -> {
            // Only POST requests receive the bid; every other request gets a plain "ok" body.
            if (!"POST".equals(request.method)) {
                return NetTestSupport.utf8("ok");
            }
            // the bid: Kuaishou answers one bid of 2.50
            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                    .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(1)
                            .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setEcpm(250).setBidEcpm(250)))
                    .build();
            // The envelope carries code 0 and the bid bytes. The first test reads this ecpm of 250
            // back as a floor price of 2.5.
            return NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray();
        });
        provider = new KsAdProvider();
        // Every loader below is created against this provider, brought up here with its own app
        // id.
        provider.showInternal(app, AdConfig3.newBuilder().appId("ks-app").build());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Polls up to 100 times, draining queued main-looper work and sleeping 50 ms between checks.
     * After about 5 seconds it returns without failing, and the caller's assertion then reports
     * what happened.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theNativeFeedIsBidOnTheServerThenLoadedWithTheBidAndWrappedForTheRenderViews() throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Ad id 5001 should reappear as the numeric position id in the bid request; type 3 is the
        // native feed this test names.
        item.setAdId("5001");
        item.setAdType(3);
        AdLoader loader = AdLoaderFactory6.createAdLoader(app, provider, item, new AdListener2() {
            @Override
            public void onAdLoaded() {
                loaded = true;
            }

            @Override
            public void onAdFailed(String message) {
                failure = message;
            }
        }, new ViewConfig(), "pos-1");

        // startLoad sends the bid first. waitFor then keeps the main looper moving until the
        // listener reports a load or a failure.
        loader.startLoad();
        waitFor(() -> loaded || failure != null);

        assertTrue("failed: " + failure, loaded);
        // The first request the server saw is the bid, and its body parses as the Kuaishou bid
        // request.
        NetTestSupport.Seen bid = server.seen.get(0);
        KuaiShouS2SBiddingBean.Req sent = KuaiShouS2SBiddingBean.Req.parseFrom(bid.body);
        assertEquals(5001L, sent.getAdImpInfo(0).getPosId());
        // The single bid of ecpm 250 becomes the floor price 2.5, that is, the ecpm divided by
        // 100.
        assertEquals(2.5, loader.getFloorPrice(), 0.001);
        // The loaded native item stays on the loader, where render views can bind it.
        assertNotNull(loader.nativeAdItem);
    }

    /**
     * Builds a type-3 loader flagged as bidding with a given eCPM and casts it. The cast only
     * works because the factory returns a BiddingAdLoader for this type. The listener records
     * nothing.
     */
    private BiddingAdLoader bidder(String adId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(3);
        AdLoader loader = AdLoaderFactory6.createAdLoader(app, provider, item, new AdListener2() {
        }, new ViewConfig(), "pos-1");
        loader.isBidding = true; // as AdLoadHelper marks the loaders of the position's bidding list
        loader.setEcpm(ecpm);
        return (BiddingAdLoader) loader;
    }

    @Test
    public void theWinnerPaysBelowItsOwnPriceAndTheLoserIsToldAtLeastTheWinnersPrice() {
        BiddingAdLoader winner = bidder("5001", 3.0);
        BiddingAdLoader loser = bidder("5002", 2.0);

        // Each side is told about its rival: the winner gets the loser, then the loser gets the
        // winner.
        winner.onWin(loser);
        loser.onLoss(winner);

        // The winner at 3.0 counts as 300, so its adjusted price must fall between 295 and 299,
        // just under its own. The loser at 2.0 must be told at least 300, the winner's price. The
        // state values 4 and 8 are checked exactly as the loaders set them.
        assertEquals(4, winner.bidState);
        assertTrue("paid " + winner.adjustedPrice, winner.adjustedPrice >= 295 && winner.adjustedPrice <= 299);
        assertEquals(8, loser.bidState);
        assertTrue("told " + loser.lossPrice, loser.lossPrice >= 300);
    }

    // Each Kuaishou loader bids on the server first (KsBiddingAd.loadAd), then loads through the SDK stand-in.
    private final java.util.List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * The ad id is "500" plus the type, so type 7 gives 5007 and type 11 gives 50011. The listener
     * turns each callback into one word in events, which lets the tests check the order of
     * callbacks.
     */
    private AdLoader ks(int adType, ViewConfig viewConfig) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("500" + adType);
        item.setAdType(adType);
        return new DefaultAdLoaderFactory2().createLoader(app, provider, item, new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed " + message); }
            @Override public void onAdShow() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onVideoFinish() { events.add("complete"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        }, viewConfig, "pos-1");
    }

    /**
     * The first event must be exactly "loaded", so a failed bid or load stops the test here.
     * Showing is followed by draining the main looper so show callbacks land before the caller
     * reads events.
     */
    private void loadAndShow(AdLoader loader, Activity activity) throws InterruptedException {
        loader.startLoad();
        waitFor(() -> !events.isEmpty());
        assertEquals(java.util.List.of("loaded"), events);
        loader.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void theSplashIsBidLoadedShownInTheContainerAndEndsAfterItsTime() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The splash renders into this config's container, so the click below targets the
        // container's first child.
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        loadAndShow(ks(7, viewConfig), activity);
        viewConfig.getContainer().getChildAt(0).performClick();
        // Advances the looper clock by 3 seconds. The expected list then ends in "closed" without
        // any close action by the test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(java.util.List.of("loaded", "shown", "clicked", "closed"), events);
    }

    /** Test-only: a splash ad whose view fails to show. */
    @org.robolectric.annotation.Implements(com.kwad.sdk.api.KsSplashScreenAd.class)
    public static class ShadowFailingSplash {
        /**
         * Instead of returning a view, this reports a show error with code 1 and "render" and
         * returns null.
         */
        @org.robolectric.annotation.Implementation
        protected android.view.View getView(android.content.Context context, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener l) {
            // The code and text reach onAdFailed joined with no separator, which is why the test
            // expects "failed 1render".
            l.onAdShowError(1, "render");
            return null;
        }
    }

    /**
     * The shadow only takes effect if its class is instrumented, so instrumentedPackages names it
     * alongside shadows.
     */
    @Test
    @Config(shadows = ShadowFailingSplash.class, instrumentedPackages = "com.kwad.sdk.api.KsSplashScreenAd")
    public void aSplashThatFailsToShowTellsItsListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadAndShow(ks(7, SourceLoadersTest.inContainer(activity)), activity);
        assertEquals(java.util.List.of("loaded", "failed 1render"), events);
    }

    @Test
    public void theInterstitialIsBidLoadedShownAndClosed() throws Exception {
        loadAndShow(ks(9, new ViewConfig()), Robolectric.buildActivity(Activity.class).setup().get());
        // The interstitial gets no click, so it goes straight from shown to closed.
        assertEquals(java.util.List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void theFullScreenVideoIsBidLoadedPlayedAndClosed() throws Exception {
        loadAndShow(ks(2, new ViewConfig()), Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(java.util.List.of("loaded", "shown", "complete", "closed"), events);
    }

    @Test
    public void theTemplateFeedIsBidLoadedShownInTheContainerAndClicked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        loadAndShow(ks(4, viewConfig), activity);
        viewConfig.getContainer().getChildAt(0).performClick();
        assertEquals(java.util.List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void theRewardVideoIsBidLoadedPlayedRewardedAndClosed() throws Exception {
        loadAndShow(ks(1, new ViewConfig()), Robolectric.buildActivity(Activity.class).setup().get());
        // The reward event comes before video completion, and both come before close.
        assertEquals(java.util.List.of("loaded", "shown", "reward", "complete", "closed"), events);
    }

    @Test
    public void theInteractionAdIsBidLoadedAndShownInARenderView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = ks(11, new ViewConfig());
        // Type 11 must resolve to INTERACTION before the load starts.
        assertEquals(com.talratra.guang.adcore.global.AdSourceType.INTERACTION, loader.getAdSourceType());
        loadAndShow(loader, activity); // KsNativeAdLoader's showAd: nothing until a render view binds the ad
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        activity.setContentView(root);
        AdSdkInitializer.initialize(activity); // the image loader the render view draws with
        // Builds a render view for the loaded native item, then attaches its container under the
        // activity's root before the item is bound.
        AdLoadListener2 view = AdViewFactory.createAdViewInternal(10, activity, root, loader.nativeAdItem, true);
        root.addView(view.getContainer());
        ((BiddingAdLoader) loader).wrapLoadListener(view).setNativeDate(loader.nativeAdItem);
        shadowOf(Looper.getMainLooper()).idle();
        // The title carries the ad id 50011 that ks built from type 11.
        assertEquals("Kuaishou ad 50011", view.getTitleView().getText().toString());
        view.getCtaView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of("loaded", "shown", "shown", "clicked"), events); // bound twice, as the GDT/Baidu ones
    }

    /** From the start: a loader without a placement (position id 0) is bid on, then the SDK gives it no ad and its load fails. */
    @Test
    @Config(application = com.syvetor.main.MainApplication.class)
    public void fromTheStartALoaderWithoutAPlacementFails() throws Exception {
        // Ad id 0 gives the loader no placement; type 1 is the reward video type used above.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("0");
        item.setAdType(1);
        AdLoader loader = new DefaultAdLoaderFactory2().createLoader(app, provider, item, new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        }, new ViewConfig(), "pos-1");
        loader.startLoad();
        waitFor(() -> !events.isEmpty());
        // Exactly one event arrives: the failure, with no "loaded" before it.
        assertEquals(java.util.List.of("failed"), events);
    }
}
