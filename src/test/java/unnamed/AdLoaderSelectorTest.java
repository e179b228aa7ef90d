package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The choice AdLoaderSelector makes between a chain's current loader and the loaders of the caches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdLoaderSelectorTest {

    private Context context;
    private AdPositionLoader position;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        FreshState.reset(AdConfigManager2.getInstance());
        MMKV.initialize(context);
        AppSdkManager.setConfig(AdConfig3.newBuilder().build());
        java.lang.reflect.Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((java.util.Map<?, ?>) modules.get(null)).clear();
        ClassPairRegistrar.registerAll();
        ModuleRegistry.initModules((android.app.Application) context);
        position = new AdPositionLoader(context, new TextWrapper("pos-1"));
    }

    @After
    public void tearDown() {
        LoaderCache2.getDefaultTracker().remove(position.getTrackerKey());
    }

    private AdLoader loader(String codeId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        AdLoader loader = new AdLoader(context, null, item, null, new ViewConfig(), "pos-1") {
            @Override
            public void loadAd() {
                onLoadSuccess();
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }
        };
        loader.setEcpm(ecpm);
        loader.startLoad();
        return loader;
    }

    /** At an equal price a valid cached loader takes the place of a current loader that is no longer valid. */
    @Test
    public void aValidCachedLoaderReplacesAnInvalidOneOfEqualPrice() {
        LoaderCache2.getDefaultTracker().setLoader(position.getTrackerKey(), loader("cached", 20));
        AdLoader current = loader("current", 20);
        current.destroy();

        AdLoader selected = AdLoaderSelector.selectLoader("pos-1", position, current, false, true);
        assertNotNull(selected);
        assertEquals("cached", selected.getAdId());
    }
}
