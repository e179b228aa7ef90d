package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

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
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdPositionLoaderTest {
    /** The ad source the position's config names (test side of the SDK: it loads at once and records the show). */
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

    static final List<String> shown = new CopyOnWriteArrayList<>();

    public static class TestFactory implements AdLoaderFactory3 {
        @Override
        public AdLoader createLoader(Context context, AbstractToast source, PositionConfigBean.PositionConfigItem item,
                                     AdListener2 adListener, ViewConfig viewConfig, String positionId) {
            return new AdLoader(context, source, item, adListener, viewConfig, positionId) {
                @Override
                public void loadAd() {
                    onLoadSuccess();
                }

                @Override
                public void showAd(Activity activity) {
                    shown.add(getAdId());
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
        shown.clear();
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
    public void aPositionWithAnAdLoadsThroughItsChainAndShowsIt() throws Exception {
        AdConfig2 source = new AdConfig2();
        source.sourceName = "apl-src";
        source.platformClass = TestSource.class;
        source.adapterClass = TestFactory.class;
        AdPlatformManager.putConfig(source);
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        MmkvProvider.getMmkv(hidden).encode(hidden, "[{\"platform\":\"apl-src\",\"appId\":\"app-1\"}]");
        AdSourceConfigManager.init(app);
        AdPlatformManager.init(AdConfig3.newBuilder().build()).loadFromConfig();
        config = AdConfigProto.AdConfigResp.newBuilder().setAdPosName("one").setAdPositionType(1)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("code-1").setAdPlatform("apl-src").setAdType(1).setEcpm(10))
                .build();
        AdPositionLoader loader = new AdPositionLoader(app, new TextWrapper("pos-one"), new ViewConfig(), listener);

        loader.initAndLoad();
        NetTestSupport.await(() -> !events.isEmpty());
        assertEquals(List.of("loaded"), events);

        loader.loadAd(Robolectric.buildActivity(Activity.class).setup().get());
        NetTestSupport.await(() -> !shown.isEmpty());
        assertEquals(List.of("code-1"), shown);
    }
}
