package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A source's loader as its factory makes it: load through the SDK stand-in, show, reward, close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceLoadersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(app);
        com.tencent.mmkv.MMKV.initialize(app);
        AdSourceConfigManager.init(app); // as the start does (the GDT loaders read their bid type from it)
        ReflectionHelpers.setStaticField(AppSdkManager.class, "config", AdConfig3.newBuilder().appId("bd-app").build());
        new MobadsInitializer().showInternal(app, AppSdkManager.getConfig()); // the Baidu SDK gives no ad before its start
    }

    private AdListener2 recorder() {
        return new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShow() { events.add("shown"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onVideoFinish() { events.add("complete"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
    }

    private static PositionConfigBean.PositionConfigItem item(String adId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        return item;
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads the loader through its stand-in, shows it and plays the main looper on (closes that come later). */
    private void loadAndShow(AdLoader loader, Activity activity) {
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);
        loader.showAd(activity);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void baiduRewardVideoLoadsShowsRewardsAndCloses() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("bd-reward");
        item.setAdType(6);
        AdLoader loader = AdLoaderFactory.createLoader(app, new MobadsInitializer(), item, recorder(), new ViewConfig(), "pos-1");
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdSourceType());

        loader.startLoad();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);

        loader.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "shown", "reward", "complete", "closed"), events);
    }

    @Test
    public void baiduRewardMarkedInvalidIsNoErrorEventForAPlainListener() {
        AdLoader loader = baidu(6, new ViewConfig());
        loader.startLoad();
        ShadowLooper.idleMainLooper();
        com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener sdk =
                ReflectionHelpers.getField(ReflectionHelpers.getField(loader, "rewardVideoAd"), "listener");
        sdk.onRewardVerify(false);
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void baiduSplashShowsInTheContainerAndClosesAfterItsTime() {
        Activity activity = activity();
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.setContainer(container);
        AdLoader loader = AdLoaderFactory.createLoader(app, new MobadsInitializer(), item("bd-splash", 2), recorder(), viewConfig, "pos-1");
        assertEquals(AdSourceType.SPLASH, loader.getAdSourceType());

        loadAndShow(loader, activity);
        container.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void baiduInterstitialLoadsShowsAndCloses() {
        AdLoader loader = AdLoaderFactory.createLoader(app, new MobadsInitializer(), item("bd-inter", 10), recorder(), new ViewConfig(), "pos-1");
        loadAndShow(loader, activity());
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void baiduFullScreenVideoLoadsShowsCompletesAndCloses() {
        AdLoader loader = AdLoaderFactory.createLoader(app, new MobadsInitializer(), item("bd-full", 14), recorder(), new ViewConfig(), "pos-1");
        assertEquals(AdSourceType.FULL_VIDEO, loader.getAdSourceType());
        loadAndShow(loader, activity());
        assertEquals(List.of("loaded", "shown", "complete", "closed"), events);
    }

    /** A container set as the activity's content (attached: a template view is shown when it joins the window). */
    static ViewConfig inContainer(Activity activity) { // (CsjNativeAdTest and KuaishouSourceTest use it too)
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        activity.setContentView(container);
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.setContainer(container);
        return viewConfig;
    }

    // CSJ (DefaultAdLoaderFactory): every CSJ loader extends BaseAdLoader, which bids on the server first and keeps the
    // bid only when the answer's status code equals a hidden string ("" here): the test runs the SDK step that follows.
    @Test
    public void csjSplashShowsClosesAndShrinksIntoItsClickEyeWindow() {
        Activity activity = activity();
        new AdSdkManager().display(app, AdConfig3.newBuilder().appId("csj-app").build(), (ok, message) -> { });
        ViewConfig viewConfig = inContainer(activity);
        viewConfig.setActive(true); // the click-eye window is on
        PositionConfigBean.PositionConfigItem item = item("csj-splash", 7);
        item.setUseIcon(1);
        CsjSplashAdAdapter loader = (CsjSplashAdAdapter) new DefaultAdLoaderFactory().createLoader(
                app, new AdSdkManager(), item, recorder(), viewConfig, "pos-1");
        loader.requestAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);
        loader.showAd(activity);
        ShadowLooper.idleMainLooper();
        android.view.View splash = viewConfig.getContainer().getChildAt(0);
        splash.performClick();
        assertEquals(SplashAdAnimator.getInstance().targetWidth, ViewUtils2.dp2px(app, 100));

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the shrink animation ends
        assertEquals(viewConfig.getContainer(), splash.getParent()); // the SDK's click-eye view, in the container
        assertEquals(2, viewConfig.getContainer().getChildCount()); // beside the animator's small window
        assertEquals(null, SplashAdAnimator.getInstance().adRef);
    }

    private AdLoader gdt(int adType, ViewConfig viewConfig) {
        return new NativeAdLoaderFactory().createLoader(app, new GdtAdInitializer(), item("gdt-" + adType, adType), recorder(), viewConfig, "pos-1");
    }

    @Test
    public void gdtSplashShowsInTheContainerAndClosesAfterItsTime() {
        Activity activity = activity();
        ViewConfig viewConfig = inContainer(activity);
        AdLoader loader = gdt(8, viewConfig);
        loadAndShow(loader, activity);
        viewConfig.getContainer().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void gdtInterstitialLoadsForTheTopActivityShowsAndCloses() {
        Activity activity = activity();
        loadAndShow(gdt(9, new ViewConfig()), activity);
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void gdtBannerIsShownInTheContainerAndClicked() {
        Activity activity = activity();
        ViewConfig viewConfig = inContainer(activity);
        loadAndShow(gdt(10, viewConfig), activity);
        viewConfig.getContainer().getChildAt(0).performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void gdtFullScreenInterstitialPlaysAndCloses() {
        Activity activity = activity();
        loadAndShow(gdt(12, new ViewConfig()), activity);
        assertEquals(List.of("loaded", "shown", "complete", "closed"), events);
    }

    @Test
    public void baiduTemplateFeedIsShownInTheContainerAndClicked() {
        Activity activity = activity();
        ViewConfig viewConfig = inContainer(activity);
        AdLoader loader = AdLoaderFactory.createLoader(app, new MobadsInitializer(), item("bd-express", 9), recorder(), viewConfig, "pos-1");
        loadAndShow(loader, activity);
        viewConfig.getContainer().getChildAt(0).performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
        // the SDK was asked for the placement, not the position
        assertEquals("bd-express", ReflectionHelpers.getField(ReflectionHelpers.getField(loader, "expressResponse"), "adId"));
    }

    @Test
    public void gdtTemplateFeedIsShownInTheContainerAndClicked() {
        Activity activity = activity();
        ViewConfig viewConfig = inContainer(activity);
        loadAndShow(gdt(3, viewConfig), activity);
        // the template view sits in a cover frame the loader adds to the container
        ((android.view.ViewGroup) viewConfig.getContainer().getChildAt(0)).getChildAt(0).performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void gdtRewardVideoLoadsShowsRewardsAndCloses() {
        // 13 makes RewardVideoSource, which is RewardVideoAdapter (case 6) with its ad kind fixed: one test covers both
        AdLoader loader = gdt(13, new ViewConfig());
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdSourceType());
        loadAndShow(loader, activity());
        assertEquals(List.of("loaded", "shown", "reward", "complete", "closed"), events);
    }

    /** Binds the loader's native ad into a render view (native style 10, through the loader's own wrapper if it has one) and taps its CTA. */
    private AdLoadListener2 renderAndClick(AdLoader loader, Activity activity) {
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        activity.setContentView(root);
        AdSdkInitializer.initialize(activity); // the image loader the render view draws with
        AdLoadListener2 view = AdViewFactory.createAdViewInternal(10, activity, root, loader.nativeAdItem, true);
        root.addView(view.getContainer());
        AdLoadListener2 render = loader instanceof BiddingAdLoader ? ((BiddingAdLoader) loader).wrapLoadListener(view) : view;
        render.setNativeDate(loader.nativeAdItem);
        ShadowLooper.idleMainLooper();
        view.getCtaView().performClick();
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void gdtSelfRenderedAdIsWrappedShownInARenderViewAndClicked() {
        Activity activity = activity();
        AdLoader loader = gdt(11, new ViewConfig());
        loadAndShow(loader, activity);
        assertEquals("GDT ad gdt-11", renderAndClick(loader, activity).getTitleView().getText().toString());
        // bound twice (prepareView's check for the list-based bind method names a hidden string, "" here): two exposures
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events);
    }

    @Test
    public void gdtSelfRenderedAd2IsWrappedShownInARenderViewAndClicked() {
        Activity activity = activity();
        AdLoader loader = gdt(7, new ViewConfig());
        loadAndShow(loader, activity);
        assertEquals("GDT ad gdt-7", renderAndClick(loader, activity).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events);
    }

    private AdLoader baidu(int adType, ViewConfig viewConfig) {
        return AdLoaderFactory.createLoader(app, new MobadsInitializer(), item("bd-" + adType, adType), recorder(), viewConfig, "pos-1");
    }

    @Test
    public void baiduNativeFeedIsWrappedShownInARenderViewAndClicked() {
        Activity activity = activity(); // (13 makes the same BaiduNativeAdLoader)
        AdLoader loader = baidu(4, new ViewConfig());
        assertEquals(AdSourceType.FEED, loader.getAdSourceType());
        loadAndShow(loader, activity);
        assertEquals("Baidu ad bd-4", renderAndClick(loader, activity).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events); // bound twice, as the GDT ones
    }

    @Test
    public void baiduFeedAdWrapsItsAdAsBaiduNativeAd() {
        Activity activity = activity();
        AdLoader loader = baidu(3, new ViewConfig());
        loadAndShow(loader, activity);
        assertEquals("Baidu ad bd-3", renderAndClick(loader, activity).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events);
    }

    @Test
    public void baiduFeedAd2WrapsItsAdAsBaiduNativeAdItem() {
        Activity activity = activity();
        AdLoader loader = baidu(5, inContainer(activity)); // its showAd fails without a container
        loadAndShow(loader, activity);
        assertEquals("Baidu ad bd-5", renderAndClick(loader, activity).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events);
    }

    @Test
    public void baiduFeedAdLoaderWrapsItsImageAdAsNativeAdItem() {
        Activity activity = activity();
        AdLoader loader = baidu(12, new ViewConfig());
        loadAndShow(loader, activity);
        assertEquals("Baidu ad bd-12", renderAndClick(loader, activity).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events);
    }

    @Test
    public void baiduBiddingSelfRenderedAdsSendTheirWinNoticeWhenShown() {
        for (int type : new int[]{3, 4, 5, 8, 12}) { // BaiduFeedAd, BaiduNativeAdLoader, BaiduFeedAd2, BaiduInteractionAd, BaiduFeedAdLoader
            Activity activity = activity();
            AdLoader loader = baidu(type, inContainer(activity));
            loader.adType = 5; // a bidding ad (isTargetType)
            events.clear();
            loadAndShow(loader, activity);
            renderAndClick(loader, activity); // exposed, never paused
            assertEquals("type " + type, "win:100", ReflectionHelpers.getField(ReflectionHelpers.getField(loader, "nativeResponse"), "biddingResult"));
        }
    }

    @Test
    public void baiduAdsThatLoseSendTheirLossNotice() {
        for (int type : new int[]{3, 4, 5, 8, 12}) { // as above; a ready ad that is not shown loses to the one shown
            AdLoader loader = baidu(type, new ViewConfig());
            events.clear();
            loader.startLoad();
            ShadowLooper.idleMainLooper();
            AdLoadDispatcher.loadWithFallback(loader, baidu(9, new ViewConfig()), null);
            String notice = ReflectionHelpers.getField(ReflectionHelpers.getField(loader, "nativeResponse"), "biddingResult");
            assertEquals("type " + type, "loss:", notice == null ? null : notice.substring(0, 5));
        }
    }

    @Test
    public void baiduBannerIsRetiredAndFailsAtOnce() { // BaiduBannerLoader is @Deprecated: its load fails and hands on
        AdLoader loader = baidu(7, new ViewConfig());
        assertEquals(AdSourceType.BANNER, loader.getAdSourceType());
        loader.startLoad();
        assertEquals(List.of("failed"), events);
        org.junit.Assert.assertFalse(loader.isReady());
    }

    @Test
    public void baiduInteractionAdWrapsItsAdAsBaiduNativeAdAndIsShownInARenderView() {
        Activity activity = activity();
        AdLoader loader = baidu(8, new ViewConfig());
        assertEquals(AdSourceType.INTERACTION, loader.getAdSourceType());
        loadAndShow(loader, activity);
        assertEquals("Baidu ad bd-8", renderAndClick(loader, activity).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events); // bound twice, as BaiduFeedAd (3)
    }

    @Test
    public void baiduRewardVideoAdPlaysAndClosesWithoutAReward() {
        AdLoader loader = baidu(11, new ViewConfig());
        assertEquals(AdSourceType.FULL_VIDEO, loader.getAdSourceType()); // so in the first commit
        loadAndShow(loader, activity());
        assertEquals("bd-11", ReflectionHelpers.getField(ReflectionHelpers.getField(loader, "rewardVideoAd"), "adId"));
        // unlike RewardVideoAdSource (6) its onRewardVerify is empty (also in the first commit): no reward
        assertEquals(List.of("loaded", "shown", "complete", "closed"), events);
    }

    static final List<String> appSids = new ArrayList<>();

    /** Test-only: keeps the app sid a Baidu reward video is given (the stand-in ignores it). */
    @org.robolectric.annotation.Implements(com.baidu.mobads.sdk.api.RewardVideoAd.class)
    public static class ShadowRewardVideoAd {
        @org.robolectric.annotation.Implementation
        protected void setAppSid(String sid) { appSids.add(sid); }
    }

    /** Test-only: keeps the app sid a Baidu feed loader is given (the stand-in ignores it). */
    @org.robolectric.annotation.Implements(com.baidu.mobads.sdk.api.BaiduNativeManager.class)
    public static class ShadowNativeManager {
        @org.robolectric.annotation.Implementation
        protected void setAppSid(String sid) { appSids.add(sid); }
    }

    @Test
    @Config(shadows = {ShadowRewardVideoAd.class, ShadowNativeManager.class}, instrumentedPackages = {
            "com.baidu.mobads.sdk.api.RewardVideoAd", "com.baidu.mobads.sdk.api.BaiduNativeManager"})
    public void baiduRewardVideoAndFeedAdAskWithTheAppIdTheSdkStartedWith() {
        appSids.clear();
        baidu(6, new ViewConfig()).startLoad(); // RewardVideoAdSource
        baidu(3, new ViewConfig()).startLoad(); // BaiduFeedAd
        assertEquals(List.of("bd-app", "bd-app"), appSids);
    }

    // (15, SplashAdSource, is BaiduInterstitialAd (10) with its kind set to SPLASH: the interstitial test covers its path)

    /** Plays the main looper on in 100 ms steps (a paused choreographer draws a frame per step). */
    private static void idleInSteps(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void gdtSelfRenderedSplashIsShownInItsSplashViewInTheContainerAndClosesAfterItsTime() {
        Activity activity = activity();
        ViewConfig viewConfig = inContainer(activity);
        BiddingAdLoader loader = (BiddingAdLoader) gdt(22, viewConfig);
        assertEquals(AdSourceType.SPLASH, loader.getAdSourceType());
        loadAndShow(loader, activity);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // animator frames follow the clock
        AdSdkInitializer.initialize(activity); // the image loader the view draws with
        AdLoadListener2 view = loader.wrapLoadListener(null); // with a container it makes its own splash view
        org.junit.Assert.assertTrue(view instanceof SplashAdView);
        viewConfig.getContainer().addView(view.getContainer());
        view.setNativeDate(loader.nativeAdItem);
        idleInSteps(500); // bound (after 200 ms) and exposed
        assertEquals("GDT ad gdt-22", view.getTitleView().getText().toString());
        view.getCtaView().performClick();
        idleInSteps(2000);
        assertEquals(List.of("loaded", "shown", "shown", "clicked"), events); // bound twice, as the other self-rendered GDT ads
        assertEquals(view.getContainer(), viewConfig.getContainer().getChildAt(0));
        idleInSteps(1500); // its 3 s progress ring ends in a close
        assertEquals(List.of("loaded", "shown", "shown", "clicked", "closed"), events);
        assertEquals(0, viewConfig.getContainer().getChildCount());
    }

    @Test
    public void gdtUnifiedInterstitialLoadsForTheTopActivityPlaysAndClosesAsARewardVideo() {
        Activity activity = activity();
        AdLoader loader = gdt(23, new ViewConfig());
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdSourceType()); // so in the first commit
        org.junit.Assert.assertTrue(loader.isCacheSupported());
        loadAndShow(loader, activity);
        assertEquals("gdt-23", ReflectionHelpers.getField(ReflectionHelpers.getField(loader, "interstitialAD"), "posId"));
        assertEquals(List.of("loaded", "shown", "complete", "closed"), events);
    }

    /** From the start: the SDKs give no ad without a placement (Baidu's none before its start either), so the loads fail. */
    @Test
    @Config(application = com.syvetor.main.MainApplication.class)
    public void fromTheStartALoaderWithoutAPlacementFails() {
        AdLoader baidu = AdLoaderFactory.createLoader(app, new MobadsInitializer(), item("", 6), recorder(), new ViewConfig(), "pos-1");
        baidu.startLoad();
        ReflectionHelpers.setStaticField(com.baidu.mobads.sdk.api.BDAdConfig.class, "appSid", null); // as before the SDK start
        AdLoader baiduUnstarted = baidu(14, new ViewConfig());
        baiduUnstarted.startLoad();
        new MobadsInitializer().showInternal(app, AppSdkManager.getConfig()); // started again, as the other tests find it
        new AdSdkManager().display(app, AppSdkManager.getConfig(), (ok, message) -> { });
        BiddingAdLoader csj = (BiddingAdLoader) new DefaultAdLoaderFactory().createLoader(
                app, new AdSdkManager(), item("", 2), recorder(), new ViewConfig(), "pos-1");
        csj.requestAd(); // the SDK step after the bid
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("failed", "failed", "failed"), events);
    }

    /** From the start: a GDT reward video bids on the server, loads with the bid, and when it loses sends the bid's loss notice. */
    @Test
    @Config(application = com.syvetor.main.MainApplication.class)
    public void fromTheStartALostGdtBidSendsItsLossNotice() throws Exception {
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        GdtAdInitializer gdt = new GdtAdInitializer();
        gdt.showInternal(app, AppSdkManager.getConfig());
        String[] lossUrl = new String[1];
        try (NetTestSupport.Server server = new NetTestSupport.Server(request -> com.talratra.guang.base.net.proto.bean.NetProtobuf.Response
                .newBuilder().setCode(0).setData(GDTS2SBiddingBean.Resp.newBuilder().setToken("bid-token").addSeatbid(GDTS2SBiddingBean.SeatBid
                        .newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(250).setLurl(lossUrl[0]))).build().toByteString())
                .build().toByteArray())) {
            lossUrl[0] = SettingsConstants.settingGroup + "loss";
            AdLoader loader = new NativeAdLoaderFactory().createLoader(app, gdt, item("gdt-13", 13), recorder(), new ViewConfig(), "pos-1");
            loader.isBidding = true; // as AdLoadHelper marks the loaders of the position's bidding list
            loader.startLoad();
            NetTestSupport.await(() -> !events.isEmpty());
            assertEquals(List.of("loaded"), events);
            assertEquals(lossUrl[0], ((BiddingAdLoader) loader).extraInfo);

            List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
            com.android.volley.RequestQueue.RequestEventListener queued = (request, event) -> {
                if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request.getUrl());
            };
            VolleyManager2.getCacheQueue(app).addRequestEventListener(queued);
            AdLoader winner = gdt(9, new ViewConfig());
            winner.setEcpm(5);
            loader.onLoss(winner);
            VolleyManager2.getCacheQueue(app).removeRequestEventListener(queued);
            // the notice goes to the loss URL with its macros filled in (their names are hidden strings, "" here)
            org.junit.Assert.assertNotEquals(lossUrl[0], ((BiddingAdLoader) loader).extraInfo);
            org.junit.Assert.assertTrue(sent.contains(((BiddingAdLoader) loader).extraInfo));
        }
    }
}
