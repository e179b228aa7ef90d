package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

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
        ReflectionHelpers.setStaticField(AppSdkManager.class, "config", AdConfig3.newBuilder().appId("bd-app").build());
    }

    private AdListener2 recorder() {
        return new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
            @Override public void onAdShow() { events.add("shown"); }
            @Override public void onRewardFinish() { events.add("reward"); }
            @Override public void onVideoFinish() { events.add("complete"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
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
}
