package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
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
 * J1: AdPositionLoader(...).initAndLoad() asks the position's config from the server (AdPositionManager.loadPosition
 * through AdConfigClient, played by a local HttpServer) and calls the position's listener back.
 * J2: loadAd(Activity) then shows the loaded ad through the chain's controller (AdShowController -> AdLoader.showAd).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdPositionLoaderTest {
    /** The ad source the position's config names (test side of the SDK: its loader answers on the main thread, as an SDK does, and shows when asked). */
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

    public static class TestFactory implements AdLoaderFactory3 {
        @Override
        public AdLoader createLoader(Context context, AbstractToast source, PositionConfigBean.PositionConfigItem item,
                                     AdListener2 adListener, ViewConfig viewConfig, String positionId) {
            return new AdLoader(context, source, item, adListener, viewConfig, positionId) {
                @Override
                public void loadAd() {
                    new Handler(Looper.getMainLooper()).post(this::onLoadSuccess);
                }

                @Override
                public void showAd(Activity activity) {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public AdSourceType getAdSourceType() {
                    return AdSourceType.FEED;
                }
            };
        }
    }

    private Application app;
    private NetTestSupport.Server server;
    private volatile AdConfigProto.AdConfigResp config;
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
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetProtobuf.Response.newBuilder().setCode(0)
                .setData(config.toByteString()).build().toByteArray());
        setInitDone(true);
        setStatic("appContext", app);
        setStatic("config", AdConfig3.newBuilder().channel("1").build());
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        modules().put(UserService.class.getCanonicalName(), users);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        setInitDone(false);
    }

    private static void setInitDone(boolean done) throws Exception {
        setStatic("initDone", done);
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = AppSdkManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ApplicationAware> modules() throws Exception {
        Field field = ModuleRegistry.class.getDeclaredField("modules");
        field.setAccessible(true);
        return (Map<String, ApplicationAware>) field.get(null);
    }

    @Test
    public void aPositionWithoutAdsIsAskedFromTheServerAndFails() throws Exception {
        config = AdConfigProto.AdConfigResp.newBuilder().setAdPosName("empty").build();
        AdPositionLoader loader = new AdPositionLoader(app, new TextWrapper("pos-empty"), new ViewConfig(), listener);

        loader.initAndLoad();
        NetTestSupport.await(() -> !events.isEmpty());

        assertEquals("POST", server.seen.get(0).method);
        assertEquals("pos-empty", AdConfigProto.AdConfigRequest.parseFrom(server.seen.get(0).body).getPosition());
        assertEquals(List.of("failed"), events);
        assertFalse(loader.isReady());
    }

    @Test
    public void aPositionWithAnAdLoadsThroughTheChainBuiltFromItsConfigAndShowsIt() throws Exception {
        AdConfig2 source = new AdConfig2();
        source.sourceName = "apl-src";
        source.platformClass = TestSource.class;
        source.adapterClass = TestFactory.class;
        AdPlatformManager.putConfig(source);
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        MmkvProvider.getMmkv(hidden).encode(hidden, "[{\"platform\":\"apl-src\",\"appId\":\"app-1\"}]");
        AdSourceConfigManager.init(app);
        AdPlatformManager.init(AdConfig3.newBuilder().build()).loadFromConfig();
        // every hidden key reads "": the source list would meet BidRecordCache's JSON map under the same key
        MmkvProvider.getMmkv(hidden).removeValueForKey(hidden);
        config = AdConfigProto.AdConfigResp.newBuilder().setAdPosName("one").setAdPositionType(1)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("code-1").setAdPlatform("apl-src").setAdType(1).setEcpm(10))
                .build();
        AdPositionLoader loader = new AdPositionLoader(app, new TextWrapper("pos-one"), new ViewConfig(), listener);

        loader.initAndLoad();
        NetTestSupport.await(() -> !events.isEmpty());
        assertTrue(events.contains("loaded"));
        assertFalse(events.contains("failed"));

        AdLoaderChain chain = AdPositionLoader.getAdConfig(loader);
        assertEquals("code-1", chain.head.getAdId());
        assertTrue(chain.head.isLoaded());

        events.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.loadAd(activity);
        NetTestSupport.await(() -> events.contains("shown"));
        assertEquals(List.of("shown"), events);
    }
}
