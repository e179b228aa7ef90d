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
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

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
import java.util.concurrent.TimeUnit;

/**
 * A CSJ self-rendered ad loaded through the SDK (stand-in), wrapped as CsjNativeAd and shown in a render view; and each CSJ ad
 * type's loader as DefaultAdLoaderFactory makes it. Every CSJ loader bids first (BaseAdLoader keeps the bid only when the status
 * code equals a hidden string, "" here), so the tests run requestAd(), the SDK step after the bid, then showAd(activity).
 */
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

    // ---- the CSJ loaders DefaultAdLoaderFactory makes ----
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** The loader the factory makes for this CSJ ad type, with the SDK stand-in started. */
    private BaseAdLoader csj(int adType, ViewConfig viewConfig) {
        com.blankj.utilcode.util.Utils.init(app);
        com.tencent.mmkv.MMKV.initialize(app);
        AdSourceConfigManager.init(app);
        ReflectionHelpers.setStaticField(AppSdkManager.class, "config", AdConfig3.newBuilder().appId("csj-app").build());
        new AdSdkManager().display(app, AdConfig3.newBuilder().appId("csj-app").build(), (ok, message) -> { });
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("csj-" + adType);
        item.setAdType(adType);
        AdListener2 recorder = new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShow() { events.add("shown"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onVideoFinish() { events.add("complete"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
        AdLoader loader = new DefaultAdLoaderFactory().createLoader(app, new AdSdkManager(), item, recorder, viewConfig, "pos-1");
        return (BaseAdLoader) loader;
    }

    /** The SDK step after the bid, then the show; the main looper plays the SDK's callbacks. */
    private void loadAndShow(BaseAdLoader loader, Activity activity) {
        loader.requestAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), events);
        loader.showAd(activity);
        ShadowLooper.idleMainLooper();
    }


    @Test
    public void csjRewardVideoShowsRewardsCompletesAndCloses() {
        BaseAdLoader loader = csj(2, new ViewConfig());
        assertTrue(loader instanceof RewardVideoAdImpl);
        loadAndShow(loader, Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(List.of("loaded", "shown", "reward", "complete", "closed"), events);
    }

    @Test
    public void csjRewardMarkedInvalidIsNoErrorEventForAPlainListener() {
        BaseAdLoader loader = csj(2, new ViewConfig());
        loader.requestAd();
        ShadowLooper.idleMainLooper();
        ((RewardVideoAdImpl) loader).rewardAdListener.onRewardArrived(false, 0, new android.os.Bundle());
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void csjFullScreenVideoShowsCompletesAndClosesWithItsReward() {
        BaseAdLoader loader = csj(5, new ViewConfig());
        assertTrue(loader instanceof FullScreenVideoAdapter);
        loadAndShow(loader, Robolectric.buildActivity(Activity.class).setup().get());
        // FullScreenVideoAdapter reports the reward when the video closes
        assertEquals(List.of("loaded", "shown", "complete", "reward", "closed"), events);
    }

    @Test
    public void csjInterstitialIsRenderedThenShownAndClosed() {
        BaseAdLoader loader = csj(15, new ViewConfig());
        assertTrue(loader instanceof InteractionExpressAd);
        loadAndShow(loader, Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void csjBannerIsShownInTheContainerAndClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        BaseAdLoader loader = csj(23, viewConfig);
        assertTrue(loader instanceof NativeExpressBannerAd);
        loadAndShow(loader, activity);
        assertEquals(((NativeExpressBannerAd) loader).expressAd.getExpressAdView(), viewConfig.getContainer().getChildAt(0));
        viewConfig.getContainer().getChildAt(0).performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void csjTemplateFeedIsShownInItsFrameInTheContainerAndClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        BaseAdLoader loader = csj(16, viewConfig);
        assertTrue(loader instanceof NativeExpressAdapter);
        loadAndShow(loader, activity);
        // the template view sits in a centred frame the loader adds to the container
        android.view.View template = ((android.view.ViewGroup) viewConfig.getContainer().getChildAt(0)).getChildAt(0);
        assertEquals(((NativeExpressAdapter) loader).expressAd.getExpressAdView(), template);
        template.performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void csjNativeFeedIsWrappedAndItsRenderViewReportsShowAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        AdSdkInitializer.initialize(activity);
        BaseAdLoader loader = csj(4, viewConfig);
        assertTrue(loader instanceof TtFeedAdLoader);
        loadAndShow(loader, activity); // a self-rendered ad: the loader's show adds nothing, a render view binds it
        assertEquals(List.of("loaded"), events);
        assertTrue(loader.nativeAdItem instanceof CsjNativeAd);

        NativeAdStyle5View view = (NativeAdStyle5View) AdViewFactory.createAdViewInternal(
                10, activity, viewConfig.getContainer(), loader.nativeAdItem, true);
        viewConfig.getContainer().addView(view.getContainer());
        view.setNativeDate(loader.nativeAdItem);
        ShadowLooper.idleMainLooper();
        assertEquals("CSJ ad csj-4", view.getTitleView().getText().toString());
        view.getCtaView().performClick();
        ShadowLooper.idleMainLooper();
        // distinct: CsjNativeAd.prepareView binds a second time here (its method check names a hidden string), so "shown" comes twice
        assertEquals(List.of("loaded", "shown", "clicked"), events.stream().distinct().collect(java.util.stream.Collectors.toList()));
    }

    /** The code id the loader asked the SDK stand-in for (its ad keeps the request). */
    private static String codeIdAskedFor(Object sdkAd) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(sdkAd, "slot"), "codeId");
    }

    /** Binds the loader's wrapped ad into a style-10 render view in the container, through the loader's own wrapper; taps its CTA. */
    private AdLoadListener2 renderAndClick(BaseAdLoader loader, Activity activity, android.view.ViewGroup container) {
        AdSdkInitializer.initialize(activity); // the image loader the render view draws with
        AdLoadListener2 view = loader.wrapLoadListener(
                AdViewFactory.createAdViewInternal(10, activity, container, loader.nativeAdItem, true));
        container.addView(view.getContainer());
        view.setNativeDate(loader.nativeAdItem);
        ShadowLooper.idleMainLooper();
        view.getCtaView().performClick();
        ShadowLooper.idleMainLooper();
        return view;
    }

    private List<String> distinctEvents() { // CsjNativeAd.prepareView binds twice (see above): "shown" may come twice
        return events.stream().distinct().collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void csjPangleFullScreenVideoShowsCompletesAndCloses() {
        BaseAdLoader loader = csj(25, new ViewConfig());
        assertTrue(loader instanceof PangleFullScreenVideoAdapter);
        loadAndShow(loader, Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("csj-25", codeIdAskedFor(((PangleFullScreenVideoAdapter) loader).fullScreenVideoAd));
        assertEquals(List.of("loaded", "shown", "complete", "closed"), events); // no reward, unlike FullScreenVideoAdapter
    }

    @Test
    public void csjFullScreenVideoAd2ShowsCompletesAndCloses() {
        BaseAdLoader loader = csj(27, new ViewConfig());
        assertTrue(loader instanceof FullScreenVideoAd2);
        loadAndShow(loader, Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("csj-27", codeIdAskedFor(((FullScreenVideoAd2) loader).videoAd));
        assertEquals(List.of("loaded", "shown", "complete", "closed"), events);
    }

    @Test
    public void csjNativeAdIsWrappedAndItsRenderViewReportsShowAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        BaseAdLoader loader = csj(21, viewConfig);
        assertTrue(loader instanceof TTNativeAdLoader);
        loadAndShow(loader, activity); // self-rendered: the show adds nothing
        assertTrue(loader.nativeAdItem instanceof CsjNativeAd);
        assertEquals("CSJ ad csj-21", renderAndClick(loader, activity, viewConfig.getContainer()).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "clicked"), distinctEvents());
    }

    @Test
    public void csjNativeAd2IsWrappedAndItsRenderViewReportsShowAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        BaseAdLoader loader = csj(6, viewConfig);
        assertTrue(loader instanceof TTNativeAdLoader2);
        loadAndShow(loader, activity);
        assertTrue(loader.nativeAdItem instanceof CsjNativeAd);
        assertEquals("CSJ ad csj-6", renderAndClick(loader, activity, viewConfig.getContainer()).getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "clicked"), distinctEvents());
    }

    @Test
    public void csjExpressDrawFeedIsShownInTheContainerAndClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        BaseAdLoader loader = csj(17, viewConfig);
        assertTrue(loader instanceof ExpressNativeAd);
        loadAndShow(loader, activity); // "loaded" once the template renders
        android.view.View template = viewConfig.getContainer().getChildAt(0);
        assertEquals(((ExpressNativeAd) loader).expressAd.getExpressAdView(), template); // straight in the container
        assertEquals("csj-17", codeIdAskedFor(((ExpressNativeAd) loader).expressAd));
        template.performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void csjDrawFeedIsWrappedAndItsRenderViewReportsShowAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // no container in the view config: given one, its wrapper makes an AdBannerView, whose text colour is a hidden string here
        BaseAdLoader loader = csj(8, new ViewConfig());
        assertTrue(loader instanceof DrawFeedAdProvider);
        loadAndShow(loader, activity); // the show only hands the activity to the SDK's download prompt
        assertTrue(loader.nativeAdItem instanceof CsjNativeAd);
        android.view.ViewGroup root = SourceLoadersTest.inContainer(activity).getContainer();
        AdLoadListener2 view = renderAndClick(loader, activity, root);
        assertEquals(view.getContainer(), root.getChildAt(0));
        assertEquals("CSJ ad csj-8", view.getTitleView().getText().toString());
        assertEquals(List.of("loaded", "shown", "clicked"), distinctEvents());
    }

    @Test
    public void csjSplashFeedIsBoundIntoASplashViewInTheContainerThatClosesAfterItsCountdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewConfig viewConfig = SourceLoadersTest.inContainer(activity);
        BaseAdLoader loader = csj(22, viewConfig);
        assertTrue(loader instanceof SplashAd2);
        assertEquals(com.talratra.guang.adcore.global.AdSourceType.SPLASH, loader.getAdSourceType());
        loadAndShow(loader, activity);
        AdSdkInitializer.initialize(activity);
        AdLoadListener2 view = loader.wrapLoadListener(null); // with a container, its wrapper makes a SplashAdView over it
        assertEquals(((SplashAd2) loader).splashView, view);
        viewConfig.getContainer().addView(view.getContainer());
        view.setNativeDate(loader.nativeAdItem);
        assertEquals("CSJ ad csj-22", view.getTitleView().getText().toString());
        // the countdown taps close when its animation ends (under Robolectric on the first frame): the view leaves the container
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, viewConfig.getContainer().getChildCount());
        assertEquals(List.of("loaded", "shown", "closed"), distinctEvents());
    }

    /**
     * From the start, through the chain's entry startLoad(): a CSJ splash, reward video and native feed each bid on the server with
     * the configured CSJ app id and their placement; the answer is not kept here (its status code is checked against a hidden
     * string, "" here), so each load fails instead of throwing.
     */
    @Test
    @Config(application = com.syvetor.main.MainApplication.class)
    public void fromTheStartEachLoaderBidsThroughStartLoadWithTheConfiguredAppId() throws Exception {
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        byte[] bid = com.talratra.guang.base.net.proto.bean.NetProtobuf.Response.newBuilder().setCode(0).setData(
                com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean.Resp.newBuilder()
                        .setAdm("adm").setPrice(2.5).build().toByteString()).build().toByteArray();
        try (NetTestSupport.Server server = new NetTestSupport.Server(request -> bid)) {
            for (int adType : new int[]{7, 2, 4}) {
                events.clear();
                csj(adType, new ViewConfig()).startLoad();
                NetTestSupport.await(() -> !events.isEmpty());
                assertEquals(List.of("failed"), events);
                String adSlot = "csj-app" + "csj-" + adType; // the user token, app id and placement, joined by hidden strings
                assertTrue(server.seen.stream().anyMatch(request -> request.text().contains(adSlot)));
            }
        }
    }
}
