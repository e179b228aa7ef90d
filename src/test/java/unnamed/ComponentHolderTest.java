package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.answer.web.VideoWebInterfaceTest;
import com.syvetor.web.view.BaseWebView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The web page's ads: the page asks ComponentHolder for an ad (or for its popup ad), or opens the quiz page's ad popup
 * (showSplashInnerA); the position's config from the server names a Baidu ad or the test's own source, which loads and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NetTestSupport.Server server;
    private volatile AdConfigProto.AdConfigResp config;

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
        AdConfig2 own = new AdConfig2(); // the test's source (AdPositionLoaderTest's), its ads shown in their container
        own.sourceName = "apl-src";
        own.platformClass = AdPositionLoaderTest.TestSource.class;
        own.adapterClass = InContainerFactory.class;
        AdPlatformManager.putConfig(own);
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        MmkvProvider.getMmkv(hidden).encode(hidden, "[{\"platform\":\"bd\",\"appId\":\"bd-app\"},{\"platform\":\"apl-src\",\"appId\":\"app-1\"}]");
        AdSourceConfigManager.init(app);
        AdPlatformManager.init(AdConfig3.newBuilder().build()).loadFromConfig();
        AppSdkManager.requestAdConfig("bd", null); // the Baidu SDK gives no ad before its start
        MmkvProvider.getMmkv(hidden).removeValueForKey(hidden); // every hidden key is "": the loaders' stores would read the list
        // the position's config from the server: one Baidu reward video (a test may name another ad)
        config = oneAd("bd", "bd-reward", 6);
        server = new NetTestSupport.Server(request -> NetProtobuf.Response.newBuilder().setCode(0)
                .setData(config.toByteString()).build().toByteArray());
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

    /** The page asks again for an ad it asked for before: the answer goes to the new request. */
    @Test
    public void aSecondRequestForTheSameAdHearsItsOwnAnswer() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        ComponentHolder holder = new ComponentHolder(activity.get());
        List<Integer> first = new CopyOnWriteArrayList<>();
        List<Integer> second = new CopyOnWriteArrayList<>();
        JSONObject page = new JSONObject().put("", "web-again");
        holder.getOrCreateComponent(page, result -> first.add(status(result)));
        NetTestSupport.await(() -> !first.isEmpty());
        holder.getOrCreateComponent(page, result -> second.add(status(result)));
        NetTestSupport.await(() -> !second.isEmpty());
        assertEquals(List.of(1), second);
        assertEquals(List.of(1), first);
        activity.pause().stop().destroy();
    }

    /** The page's popup ad (type 1, sized by the page's scales): loaded once made, then shown through the dialog show with the page's message. */
    @Test
    public void thePagesPopupAdLoadsAndShowsWithThePagesMessage() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        ComponentHolder holder = new ComponentHolder(activity.get());
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        // the ad key, the show type, the scales and the message are all read under "": "1" is a popup at the screen's size
        JSONObject page = new JSONObject().put("", "1");
        config = oneAd("apl-src", "own-1", 1);
        holder.getOrCreateComponent(page, result -> statuses.add(status(result)));
        NetTestSupport.await(() -> statuses.contains(1));
        holder.onShow(page);
        NetTestSupport.await(() -> statuses.contains(4));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("1", message.getText().toString());
        activity.pause().stop().destroy();
    }

    /** The quiz page's ad popup (showSplashInnerA through the page's bridge): the position's ad is asked through the chain and shown in the popup's container; the page hears its eCPM. */
    @Test
    public void thePopupShowsThePositionsAdInItsContainerAndThePageHears() throws Exception {
        config = oneAd("apl-src", "own-1", 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);
        VideoWebInterfaceTest.RecordingContainer quiz = VideoWebInterfaceTest.quizPage(activity, webView);

        // the position is read under "", the holder's progress bar runs 1 ms
        VideoWebInterfaceTest.callPage(webView, "showSplashInnerA", "{\"_dscbstub\":\"cb1\",\"data\":{\"\":\"pop-pos\",\"progressTimeMillis\":1}}");
        NetTestSupport.await(() -> {
            ViewGroup popup = quiz.answerView.findViewById(com.syvetor.answer.R.id.fl_container);
            return popup != null && popup.getChildCount() > 0;
        });
        assertEquals("pop-pos", AdConfigProto.AdConfigRequest.parseFrom(server.seen.get(0).body).getPosition());
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script.startsWith("cb1("));
        // the page hears the shown ad's eCPM (the config's 10, the ad's price); the message's keys all read "": the eCPM is put last
        JSONObject progress = new JSONObject(new JSONObject(script.substring(4, script.length() - 2)).getString("data"));
        assertEquals(script, 10, progress.getDouble(""), 0);
    }

    private static AdConfigProto.AdConfigResp oneAd(String platform, String adId, int adType) {
        return AdConfigProto.AdConfigResp.newBuilder().setAdPosName("web").setAdPositionType(1)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId(adId).setAdPlatform(platform).setAdType(adType).setEcpm(10))
                .build();
    }

    /** The test's ad loaders: loaded at once on the main thread (as an SDK answers), shown as a view in the ad's container. */
    public static class InContainerFactory implements AdLoaderFactory3 {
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
                    if (this.viewConfig != null && this.viewConfig.getContainer() != null) {
                        this.viewConfig.getContainer().addView(new View(activity));
                    }
                    this.adListener.onAdShow();
                }

                @Override
                public AdSourceType getAdSourceType() {
                    return AdSourceType.FEED;
                }
            };
        }
    }

    private static int status(String answer) {
        try {
            return new JSONObject(answer).optInt("");
        } catch (org.json.JSONException e) {
            throw new AssertionError(answer, e);
        }
    }
}
