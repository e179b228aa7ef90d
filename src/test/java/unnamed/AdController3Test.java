/*
 * Tests the ad controller and the popup controller end to end. setUp marks the SDK started and
 * registers a user service. It points a local server at a protobuf AdConfigResp with one rule for
 * source "apl-src" and registers that source with the test platform and adapter classes. The first
 * test loads an ad, then shows it in a real Activity, and expects "loaded" and later "shown". The
 * second loads a popup tied to a container and shows it with a tip, expecting the tip as the
 * container's last child once the ad is ready. Events go into a thread-safe list that the test
 * thread polls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * AdController3, the ad façade RewardAdComponent drives: load (through AdCacheManager2.preloadAd and the position
 * loader, config from a local server) and show. The ad source is AdPositionLoaderTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdController3Test {
    private NetTestSupport.Server server;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before any MMKV store is opened further down this setup.
        MMKV.initialize(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        // The position config the server returns: type 1, one rule with ad id "code-c3", ecpm 10
        // and platform "apl-src", the same name the source below registers under.
        AdConfigProto.AdConfigResp config = AdConfigProto.AdConfigResp.newBuilder().setAdPosName("c3").setAdPositionType(1)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("code-c3").setAdPlatform("apl-src").setAdType(1).setEcpm(10))
                .build();
        // Every request gets the same reply, code 0 with the config bytes as its data.
        server = new NetTestSupport.Server(request -> NetProtobuf.Response.newBuilder().setCode(0)
                .setData(config.toByteString()).build().toByteArray());
        // These static fields mark the SDK as started with this app and a channel "1" config;
        // tearDown sets initDone back to false so later tests do not see a started SDK.
        AppTestSupport.setStatic(AppSdkManager.class, "initDone", true);
        AppTestSupport.setStatic(AppSdkManager.class, "appContext", app);
        AppTestSupport.setStatic(AppSdkManager.class, "config", AdConfig3.newBuilder().channel("1").build());
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        // The static module map is reached by reflection, and the user manager is put under
        // UserService's canonical name so lookups of that service find it.
        Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, ApplicationAware> registry = (Map<String, ApplicationAware>) modules.get(null);
        registry.put(UserService.class.getCanonicalName(), users);
        AdConfig2 source = new AdConfig2();
        source.sourceName = "apl-src";
        source.platformClass = AdPositionLoaderTest.TestSource.class;
        source.adapterClass = AdPositionLoaderTest.TestFactory.class;
        // Registered before AdPlatformManager is initialized and loads from config at the end of
        // setUp.
        AdPlatformManager.putConfig(source);
        // One decoded value serves both as the MMKV store id and as the key under which the source
        // list is written.
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRecordCache.getInstance(); // reads its record from the same hidden store and key: before the source list goes there
        // The source list has one entry: platform "apl-src" with app id "app-1".
        MmkvProvider.getMmkv(hidden).encode(hidden, "[{\"platform\":\"apl-src\",\"appId\":\"app-1\"}]");
        // Runs after the source list has been written to the store.
        AdSourceConfigManager.init(app);
        AdPlatformManager.init(AdConfig3.newBuilder().build()).loadFromConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        AppTestSupport.setStatic(AppSdkManager.class, "initDone", false);
    }

    @Test
    public void loadThenShow() throws Exception {
        AdController3 controller = new AdController3(RuntimeEnvironment.getApplication(), new TextWrapper("pos-c3"),
                new ViewConfig(), new AdEventListener() {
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
                });
        controller.loadAd();
        // Loading finishes off the test thread; the first event must be "loaded", not "failed".
        NetTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        // The show needs a real Activity, and setup() drives it through its create, start and
        // resume steps.
        controller.showAd(Robolectric.buildActivity(Activity.class).setup().get(), new ViewConfig());
        NetTestSupport.await(() -> events.contains("shown"));

        // No failure was reported at any point, during load or show.
        assertFalse(events.contains("failed"));
    }

    /** AdController2's tip: the popup ad over RewardAdComponent and AdController3 shows, then its tip goes over the ad's container. */
    @Test
    public void popupShowsItsTipOverTheContainerWhenTheAdShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app); // the tip goes to the top activity
        AppContextHolder.setApplication(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        // The container passed here is where the tip is added when the ad shows.
        AdController2 popup = new AdController2(activity, "pos-c2", container, new AdListener5() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdReady() { events.add("ready"); }
            @Override public void onAdFailed(String msg) { events.add("failed"); }
        });
        popup.loadAd();
        NetTestSupport.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        popup.showWithTip(activity, "watch to continue");
        NetTestSupport.await(() -> events.contains("ready"));

        // The tip is the last child added to the container, read back as a TextView.
        android.widget.TextView tip = (android.widget.TextView) container.getChildAt(container.getChildCount() - 1);
        assertEquals("watch to continue", tip.getText().toString());
        assertFalse(events.contains("failed"));
    }
}
