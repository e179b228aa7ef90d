package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;
import com.talratra.guang.convert.Convert;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the start (MainApplication, then the ad component's init that opening MainActivity runs): a position's
 * config is asked from the server (AdPositionManager.loadPosition through AdConfigClient, played by a local HttpServer)
 * and the chain built from it loads, and the chain's winner is shown (AdShowController -> AdLoader.showAd). The config
 * lists loaders of two sources of the test's making, registered under the test's own names.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPositionLoaderTest {
    /** The test's two ad sources (the SDK side: their loaders answer on the main thread, as an SDK does). */
    public static class TestSource extends AbstractToast {
        @Override
        public String getMessage() {
            return "apl-src";
        }

        @Override
        public void showInternal(Context context, AdConfig3 adConfig) {
            markShown();
        }
    }

    public static class TestSource2 extends TestSource {
        @Override
        public String getMessage() {
            return "apl-b";
        }
    }

    /**
     * Ad ids "bd-*" make Baidu interstitials (they report a delivered ad themselves); "csj-*" make CSJ reward videos,
     * whose bid finds no ad here (the test server gives no bid answer); "fail-*" and an empty id find no ad; the others load.
     */
    public static class TestFactory implements AdLoaderFactory3 {
        @Override
        public AdLoader createLoader(Context context, AbstractToast source, PositionConfigBean.PositionConfigItem item,
                                     AdListener2 adListener, ViewConfig viewConfig, String positionId) {
            if (String.valueOf(item.getAdId()).startsWith("csj-")) {
                return new RewardVideoAdImpl(context, source, item, adListener, viewConfig, positionId);
            }
            if (String.valueOf(item.getAdId()).startsWith("bd-")) {
                return new BaiduInterstitialAd(context, source, item, adListener, viewConfig, positionId) {
                    @Override
                    public void loadAd() {
                        requests.add(getAdId());
                        super.loadAd();
                    }

                    @Override
                    public void showAd(Activity activity) {
                        shows.add(getAdId());
                        super.showAd(activity);
                    }
                };
            }
            return new AdLoader(context, source, item, adListener, viewConfig, positionId) {
                @Override
                public void loadAd() {
                    requests.add(getAdId());
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (getAdId() == null || getAdId().startsWith("fail-")) {
                            onLoadFailed("no ad");
                            loadNext();
                        } else {
                            onLoadSuccess();
                        }
                    });
                }

                @Override
                public void showAd(Activity activity) {
                    adListener.onAdShow();
                    adListener.onAdClicked();
                    if (getAdId().startsWith("rw-")) adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                @Override
                public AdSourceType getAdSourceType() {
                    return AdSourceType.FEED;
                }
            };
        }
    }

    /** The ad ids the sources were asked for. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /** The Baidu ads shown. */
    static final List<String> shows = new CopyOnWriteArrayList<>();

    private Application app;
    private NetTestSupport.Server server;
    private final Map<String, AdConfigProto.AdConfigResp> configs = new ConcurrentHashMap<>();
    private volatile String preloadList = "";
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final AdListener2 listener = new AdListener2() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String message) {
            events.add("failed");
        }

        @Override
        public void onAdShow() {
            events.add("shown");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        requests.clear();
        shows.clear();
        server = new NetTestSupport.Server(this::answer);
        // the start's step for the ads once MainActivity opens (AppBootstrap.enableTracking -> the ad component's init,
        // AppSdkManager.initSdk): Robolectric keeps the start's singletons from earlier tests, which take the SDK layer
        // down after them, so the test takes that step itself, with the request MainApplication makes
        AdRequest3 launch = new AdRequest3();
        launch.productId = SettingsConstants.settingProductId;
        launch.userChannel = ChannelManager.getChannel(app);
        launch.mainActivityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getAdComponent().init(app, launch);
        for (Class<? extends AbstractToast> type : List.of(TestSource.class, TestSource2.class)) {
            AdConfig2 source = new AdConfig2();
            source.sourceName = type.newInstance().getMessage();
            source.platformClass = type;
            source.adapterClass = TestFactory.class;
            AdPlatformManager.putConfig(source);
        }
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        do { // the start's background writes under the same hidden key can come in between: then once more
            MmkvProvider.getMmkv(hidden).encode(hidden,
                    "[{\"platform\":\"apl-src\",\"appId\":\"app-1\"},{\"platform\":\"apl-b\",\"appId\":\"app-2\"}]");
            AdSourceConfigManager.init(app);
            AdPlatformManager.init(AdConfig3.newBuilder().build()).loadFromConfig();
        } while (AdPlatformManager.getInstance().getPlatform("apl-src") == null
                || AdPlatformManager.getInstance().getPlatform("apl-b") == null);
        new MobadsInitializer().showInternal(app, AdConfig3.newBuilder().appId("bd-app").build()); // the "bd-" loaders' Baidu SDK
        // every hidden key reads "": the source list would meet BidRecordCache's JSON map under the same key
        MmkvProvider.getMmkv(hidden).removeValueForKey(hidden);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A position's config for its config request; the preload list (JSON) for the others. */
    private byte[] answer(NetTestSupport.Seen request) {
        AdConfigProto.AdConfigResp config = configs.get(position(request));
        if (config != null) {
            return NetProtobuf.Response.newBuilder().setCode(0).setData(config.toByteString()).build().toByteArray();
        }
        return NetTestSupport.utf8(Convert.encode(
                "{\"\":{\"adLoadQueueSize\":1,\"positionList\":[" + preloadList + "]}}"));
    }

    private void serve(String position, String... items) {
        AdConfigProto.AdConfigResp.Builder config = AdConfigProto.AdConfigResp.newBuilder()
                .setAdPosName(position).setAdPositionType(1).setAdPositionTypeName("apl-type");
        for (int i = 0; i < items.length; i += 3) {
            config.addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId(items[i])
                    .setAdPlatform(items[i + 1]).setAdType(10).setEcpm(Double.parseDouble(items[i + 2])).setOutSort(1));
        }
        configs.put(position, config.build());
    }

    /** Adds a level (outSort) of items (ad id, source, eCPM) to the position's config. */
    private void level(String position, int outSort, String... items) {
        AdConfigProto.AdConfigResp.Builder config = configs.get(position).toBuilder();
        for (int i = 0; i < items.length; i += 3) {
            config.addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId(items[i])
                    .setAdPlatform(items[i + 1]).setAdType(10).setEcpm(Double.parseDouble(items[i + 2])).setOutSort(outSort));
        }
        configs.put(position, config.build());
    }

    /** Makes the position a bidding one (realTimeBidType 1) with the bid items (ad id, source, eCPM). */
    private void bid(String position, String... items) {
        AdConfigProto.AdConfigResp.Builder config = configs.get(position).toBuilder().setRealTimeBidType(1);
        for (int i = 0; i < items.length; i += 3) {
            config.addBidConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId(items[i])
                    .setAdPlatform(items[i + 1]).setAdType(10).setEcpm(Double.parseDouble(items[i + 2])).setOutSort(1));
        }
        configs.put(position, config.build());
    }

    private AdPositionLoader load(String position) throws Exception {
        events.clear();
        AdPositionLoader loader = new AdPositionLoader(app, new TextWrapper(position), new ViewConfig(), listener);
        loader.initAndLoad();
        NetTestSupport.await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the app's clock goes on: its waits end
            return !events.isEmpty();
        });
        settle();
        return loader;
    }

    /** Lets late callbacks (a second report) come in. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private void show(AdPositionLoader loader) throws Exception {
        events.clear();
        loader.loadAd(Robolectric.buildActivity(Activity.class).setup().get());
        NetTestSupport.await(() -> events.contains("closed"));
    }

    @Test
    public void aPositionWithoutAdsIsAskedFromTheServerAndFails() throws Exception {
        serve("pos-empty");
        AdPositionLoader loader = load("pos-empty");

        assertTrue(server.seen.stream().anyMatch(seen -> "POST".equals(seen.method) && "pos-empty".equals(position(seen))));
        assertEquals(List.of("failed"), events);
        assertFalse(loader.isReady());
    }

    /** The position a config request asks for ("" for the app's other requests). */
    private static String position(NetTestSupport.Seen request) {
        try {
            return AdConfigProto.AdConfigRequest.parseFrom(request.body).getPosition();
        } catch (java.io.IOException notAConfigRequest) {
            return "";
        }
    }

    /** A loader that finds no ad hands on; the Baidu loader after it reports its ad itself, fills the chain and is shown. */
    @Test
    public void aFailingLoaderHandsOnAndTheBaiduAdAfterItLoadsOnceAndIsShown() throws Exception {
        serve("pos-two", "fail-1", "apl-src", "30", "bd-1", "apl-b", "20");
        AdPositionLoader loader = load("pos-two");

        assertEquals(List.of("fail-1", "bd-1"), requests);
        assertEquals(List.of("loaded"), events);
        assertEquals("bd-1", loader.getLoader().getAdId());
        assertTrue(AdPositionLoader.getAdConfig(loader).head.isLoaded());

        show(loader);
        assertEquals(List.of("shown", "closed"), events);
    }

    /** One result per position: one "loaded" for the ad its chain loads, one "failed" once every loader failed. */
    @Test
    public void aPositionReportsOneLoadOrOneFailure() throws Exception {
        serve("pos-ok", "ok-1", "apl-src", "10", "ok-2", "apl-b", "20");
        AdPositionLoader loader = load("pos-ok");
        assertEquals(List.of("loaded"), events);
        show(loader);
        assertEquals(List.of("shown", "clicked", "closed"), events);

        serve("pos-none", "fail-2", "apl-src", "30", "fail-3", "apl-b", "20");
        load("pos-none");
        assertEquals(List.of("ok-1", "fail-2", "fail-3"), requests);
        assertEquals(List.of("failed"), events);
    }

    /** The app's preload loads a listed position's Baidu ad into the pool; the position's next load and show use it. A shown ad is not selected again. */
    @Test
    public void aPreloadedPositionShowsItsPooledBaiduAdWithoutANewRequest() throws Exception {
        serve("pos-pre", "bd-pre", "apl-src", "20");
        configs.put("pos-pre", configs.get("pos-pre").toBuilder().setSupportCacheStatus(true).build());
        preloadList = "{\"adPosId\":\"pos-pre\"}";
        FreshState.reset(AdPreLoader.getInstance());

        ComponentManager.Companion.getInstance().getPreloadComponent().preload();
        NetTestSupport.await(() -> LoaderCache2.getDefaultProvider().hasLoader("pos-pre"));
        assertEquals(List.of("bd-pre"), requests);

        AdPositionLoader loader = load("pos-pre");
        assertEquals(List.of("loaded"), events);
        show(loader);
        assertEquals(List.of("bd-pre"), requests);
        assertEquals(List.of("shown", "closed"), events);

        AdPositionLoader again = load("pos-pre"); // the shown ad left the pool
        assertEquals(List.of("bd-pre", "bd-pre"), requests);
        assertEquals(List.of("loaded"), events);
        show(again);

        AdPositionLoader third = load("pos-pre"); // so did the ad of the load after it, once shown
        assertEquals(List.of("bd-pre", "bd-pre", "bd-pre"), requests);
        show(third);
        assertEquals(List.of("shown", "closed"), events);
        assertTrue(BaiduInterstitialAd.getExpressAd((BaiduInterstitialAd) again.getLoader())
                != BaiduInterstitialAd.getExpressAd((BaiduInterstitialAd) third.getLoader()));
    }

    /** A level whose loader finds no ad (an empty ad id) hands the load on to the next level; the last level's failure is the position's one "failed". */
    @Test
    public void aFailingLevelHandsOnToTheNextLevel() throws Exception {
        serve("pos-lv", "", "apl-src", "30");
        level("pos-lv", 2, "ok-lv", "apl-b", "20");
        AdPositionLoader loader = load("pos-lv");
        assertEquals(List.of("loaded"), events);
        show(loader);
        assertEquals(List.of("shown", "clicked", "closed"), events);

        serve("pos-lf", "", "apl-src", "30");
        level("pos-lf", 2, "fail-lf", "apl-b", "20");
        load("pos-lf");
        assertEquals(Arrays.asList(null, "ok-lv", null, "fail-lf"), requests);
        assertEquals(List.of("failed"), events);
    }

    /** A loader of a level that starts and waits: the test gives its result. */
    private AdLoader pending(String adId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("apl-src");
        AdLoader loader = new AdLoader(app, AdPlatformManager.getInstance().getPlatform("apl-src"), item, null, new ViewConfig(), "pos-pr") {
            @Override
            public void loadAd() {
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }
        };
        loader.setEcpm(ecpm);
        return loader;
    }

    /** While a level's first loader still loads, the level keeps the dearer of the ads loaded after it and promotes that one once the first fails. */
    @Test
    public void aLevelPromotesTheDearerOfItsLoadedAdsOnceItsFirstFails() throws Exception {
        serve("pos-pr", "ok-pr", "apl-src", "10");
        AdPositionLoader position = load("pos-pr");
        ItemState state = new ItemState(); // a plain level of the position, as AdLoadHelper makes it
        state.setSession(position);
        state.setLevel(2);
        state.setSummary("pos-pr");
        state.setContext(app);
        state.setConfig(new ViewConfig());
        state.setToken(AdPositionLoader.getAdConfig(position).getPlacementId());
        state.setRevision(new ItemState.Revision());
        AdShowController level = new AdShowController(state);
        AdLoader first = pending("pr-a", 40);
        AdLoader dear = pending("pr-b", 30);
        AdLoader cheap = pending("pr-c", 20);
        level.addLoader(first);
        level.addLoader(dear);
        level.addLoader(cheap);
        first.startLoad();
        dear.startLoad();
        cheap.startLoad();

        dear.onLoadSuccess();
        cheap.onLoadSuccess();
        first.onLoadFailed("no ad");
        settle();

        assertEquals("pr-b", level.head.getAdId());
    }

    /** A bidding position (realTimeBidType 1) answers with its bid items' result: the Baidu ad loads, an empty id fails, so does a CSJ reward video whose bid finds no ad. */
    @Test
    public void aBiddingPositionAnswersWithItsBidItemsResult() throws Exception {
        serve("pos-bid");
        bid("pos-bid", "bd-bid", "apl-src", "20");
        load("pos-bid");
        assertEquals(List.of("loaded"), events);

        serve("pos-bid0");
        bid("pos-bid0", "", "apl-src", "20");
        load("pos-bid0");
        assertEquals(List.of("failed"), events);

        serve("pos-bidc");
        bid("pos-bidc", "csj-bid", "apl-src", "20");
        load("pos-bidc");
        assertEquals(List.of("failed"), events);
    }

    /** The price reports (config requests that carry the bid prices) the server saw for the position. */
    private long priceReports(String position) {
        return server.seen.stream().filter(seen -> {
            try {
                AdConfigProto.AdConfigRequest request = AdConfigProto.AdConfigRequest.parseFrom(seen.body);
                return position.equals(request.getPosition()) && request.getMaxBidEcpmMapCount() > 0;
            } catch (java.io.IOException notAConfigRequest) {
                return false;
            }
        }).count();
    }

    /**
     * A bidding position with a waterfall: both bid ads load, their prices go to the server in one report, the answer's
     * waterfall loads on the waterfall slot, and the position answers once; the show takes the highest eCPM of the bid
     * ads and the slot's ad. With an empty-id bid item the report still goes out and the waterfall's ad loads and shows.
     */
    @Test
    public void aBiddingPositionWithAWaterfallReportsItsPricesAndShowsTheBestAd() throws Exception {
        serve("pos-bw", "bd-w", "apl-src", "10");
        bid("pos-bw", "bd-b1", "apl-src", "30", "bd-b2", "apl-b", "50");
        AdPositionLoader loader = load("pos-bw");
        assertEquals(List.of("loaded"), events);
        assertEquals(List.of("bd-b1", "bd-b2", "bd-w"), requests.stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals(1, priceReports("pos-bw"));
        show(loader);
        assertEquals(List.of("bd-b2"), shows);
        assertEquals(List.of("shown", "closed"), events);

        requests.clear();
        shows.clear();
        serve("pos-bw0", "bd-w0", "apl-src", "10");
        bid("pos-bw0", "", "apl-src", "30");
        AdPositionLoader waterfallOnly = load("pos-bw0");
        assertEquals(List.of("loaded"), events);
        assertEquals(1, priceReports("pos-bw0"));
        assertEquals(Arrays.asList(null, "bd-w0"), requests);
        show(waterfallOnly);
        assertEquals(List.of("bd-w0"), shows);
        assertEquals(List.of("shown", "closed"), events);

        shows.clear();
        serve("pos-bwh", "bd-wh", "apl-src", "60");
        bid("pos-bwh", "bd-c", "apl-src", "30", "bd-d", "apl-b", "50");
        show(load("pos-bwh"));
        assertEquals(List.of("bd-wh"), shows);
    }

    /**
     * An auto-strategy position's bid item loads and the strategy's own wait ends its round (no strategy file here): one
     * "loaded", and the ad shows. Without a bid item its chain has no strategy to load by and answers one "failed".
     */
    @Test
    public void anAutoStrategyPositionAnswersLoaded() throws Exception {
        serve("pos-as", "bd-asw", "apl-src", "10");
        AdConfigProto.AdConfigResp.Builder config = configs.get("pos-as").toBuilder()
                .setStrategyAudienceType(1).setAutoStrategyId("as-1");
        configs.put("pos-as", config.build());
        load("pos-as");
        assertEquals(List.of("failed"), events);

        configs.put("pos-as", config.addBidConfigs(config.getConfigs(0).toBuilder().setAdId("bd-as")).build());
        AdPositionLoader loader = load("pos-as");
        assertEquals(List.of("loaded"), events);
        show(loader);
        assertEquals(List.of("bd-as"), shows);
    }

    /** A failure handed on without an error event is still recorded as a failed load. */
    @Test
    public void aFailureWithoutAnErrorEventIsRecorded() throws Exception {
        serve("pos-noerr");
        AdPositionLoader loader = load("pos-noerr");
        AdPositionLoader2 handler = loader.getAdResultHandler();
        handler.startRequest("pos-noerr"); // a request id, as the start's tracking gives
        handler.getAdState().setSuccess(true);

        handler.onLoadFailed(loader, null, null);

        assertFalse(handler.getAdState().isSuccess());
    }

    /** The preload's copy of a position's loader asks for the same position. */
    @Test
    public void aCopiedLoaderKeepsItsPosition() {
        AdPositionLoader loader = new AdPositionLoader(app, new TextWrapper("pos-copy"), new ViewConfig(), listener);
        assertEquals("pos-copy", AdPositionLoader.cloneController(loader).getPositionId());
    }

    /** The reward component's load-error callback, which allows a missing ad item, still tells its listener. */
    @Test
    public void aLoadErrorWithoutAnAdItemReachesTheComponentsListener() throws Exception {
        AdRequest2 request = new AdRequest2();
        request.setContext(app);
        request.setPositionId("pos-no-item");
        List<AdInfo3> errors = new CopyOnWriteArrayList<>();
        AdComponent component = ComponentManager.Companion.getInstance().getAdService().createAd(request, new AdListener5() {
            @Override
            public void onAdError(AdInfo3 adInfo) {
                errors.add(adInfo);
            }
        });
        java.lang.reflect.Field delegate = component.getClass().getDeclaredField("adDelegate");
        delegate.setAccessible(true);
        java.lang.reflect.Field listenerField = AdController3.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        ((AdEventListener) listenerField.get(delegate.get(component))).onAdLoadError(null);
        assertEquals(1, errors.size());
        assertEquals(0, errors.get(0).getIndex());
    }

    /** A reward earned in an ad shown through the reward component reaches the component's listener. */
    @Test
    public void aRewardEarnedThroughTheComponentReachesItsListener() throws Exception {
        serve("pos-rw", "rw-1", "apl-src", "10");
        loadAndShowThroughTheComponent("pos-rw");
        assertEquals(List.of("loaded", "rewarded", "closed"), events);
    }

    /** A show through the reward component (RewardAdComponent) counts under the key the daily cap reads. */
    @Test
    public void aShowCountsUnderTheKeyTheCapReads() throws Exception {
        serve("pos-cap", "ok-cap", "apl-src", "10");
        loadAndShowThroughTheComponent("pos-cap");

        PositionConfigBean.PositionConfigItem item = PositionConfigCache.getPositionConfig("pos-cap").getAdConfig().get(0);
        assertEquals(1, ShowCountManager.getInstance().getTodayShowCount(item.getRecordShowCountKey()));
    }

    /** Loads the position's ad through the app's ad service (the reward component) and shows it until it closes. */
    private void loadAndShowThroughTheComponent(String position) throws Exception {
        AdRequest2 request = new AdRequest2();
        request.setContext(app);
        request.setPositionId(position);
        AdComponent component = ComponentManager.Companion.getInstance().getAdService().createAd(request, new AdListener5() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        component.loadAd();
        NetTestSupport.await(() -> events.contains("loaded"));
        component.show(Robolectric.buildActivity(Activity.class).setup().get());
        NetTestSupport.await(() -> events.contains("closed"));
    }
}
