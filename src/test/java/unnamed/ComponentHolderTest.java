package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The web page's ad bridge: the page asks ComponentHolder for an ad, the position's config names a Baidu reward video, the stand-in loads it and the page hears "loaded". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().channel("1").appId("bd-app").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        ReflectionHelpers.<Map<String, ApplicationAware>>getStaticField(ModuleRegistry.class, "modules")
                .put(UserService.class.getCanonicalName(), users);
        ReflectionHelpers.setStaticField(AppSdkManager.class, "appContext", app);
        ReflectionHelpers.setStaticField(AppSdkManager.class, "initDone", true);
        // the Baidu source as BaiduSourceInitializer registers it (its hidden name reads "" here, which putConfig refuses: named "bd"),
        // started with the app id the stored source list gives it
        AdConfig2 baidu = new AdConfig2();
        baidu.sourceName = "bd";
        baidu.platformClass = MobadsInitializer.class;
        baidu.adapterClass = BaiduAdAdapter.class;
        AdPlatformManager.putConfig(baidu);
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        MmkvProvider.getMmkv(hidden).encode(hidden, "[{\"platform\":\"bd\",\"appId\":\"bd-app\"}]");
        AdSourceConfigManager.init(app);
        AdPlatformManager.init(AdConfig3.newBuilder().build()).loadFromConfig();
        MmkvProvider.getMmkv(hidden).removeValueForKey(hidden); // every hidden key is "": the loaders' stores would read the list
        // the position's config from the server: one Baidu reward video
        AdConfigProto.AdConfigResp config = AdConfigProto.AdConfigResp.newBuilder().setAdPosName("web").setAdPositionType(1)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("bd-reward").setAdPlatform("bd").setAdType(6).setEcpm(10))
                .build();
        byte[] answer = NetProtobuf.Response.newBuilder().setCode(0).setData(config.toByteString()).build().toByteArray();
        server = new NetTestSupport.Server(request -> answer);
    }

    @After
    public void tearDown() {
        server.close();
        ReflectionHelpers.setStaticField(AppSdkManager.class, "initDone", false);
    }

    @Test
    public void thePagesAdRequestLoadsTheAdFromTheSdkAndAnswersLoaded() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        ComponentHolder holder = new ComponentHolder(activity.get());
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        // every key the page's JSON is read under is hidden (""): the ad key, and the answer's key and status
        JSONObject page = new JSONObject().put("", "web-pos");

        holder.getOrCreateComponent(page, result -> statuses.add(status(result)));
        NetTestSupport.await(() -> !statuses.isEmpty());
        assertEquals(List.of(1), statuses);
        assertEquals("web-pos", AdConfigProto.AdConfigRequest.parseFrom(server.seen.get(0).body).getPosition());
        activity.pause().stop().destroy();
    }

    private static int status(String answer) {
        try {
            return new JSONObject(answer).optInt("");
        } catch (org.json.JSONException e) {
            throw new AssertionError(answer, e);
        }
    }
}
