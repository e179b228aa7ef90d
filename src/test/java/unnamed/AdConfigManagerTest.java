/*
 * Tests the preset ad configs. setUp starts the SDK in debug mode with secret key "preset-7". It
 * writes a PresetStrategyData protobuf under the external cache dir that lists position
 * "pos-preset-1" with type 5 and one rule, ad "ad-1" on "csj". The test inits the manager, waits
 * until that position may be shown, then checks getAdResult for listed and unlisted positions. It
 * also checks that a preview loadAd depends on UsageTimer2.pendingReset and on markShown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Preset configs: AdConfigManager.init reads the preset strategies (PresetStrategyLoader) and answers for the positions
 * they list. The preset is read as the debug build reads it, from the external cache dir under the user token's name
 * (the asset name is the same token followed by a hidden string that reads "").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigManagerTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The secret key "preset-7" is the same name used for the file written below.
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").secretKey("preset-7").debug(true).build());
        AdPresetStrategyProto.PresetStrategyData preset = AdPresetStrategyProto.PresetStrategyData.newBuilder()
                .addData(AdPresetStrategyProto.PersetStrategy.newBuilder()
                        .setAdConfig(AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(5)
                                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                                        .setAdId("ad-1").setAdPlatform("csj").setAdType(1)))
                        .addAdPositionIdList("pos-preset-1").setAdPositionType(5).setAdPositionTypeName("splash"))
                .build();
        File dir = app.getExternalCacheDir();
        dir.mkdirs();
        Files.write(new File(dir.getPath() + "preset-7").toPath(), preset.toByteArray());
        // Starts false, so the first preview load in the test is refused.
        UsageTimer2.pendingReset = false;
    }

    @Test
    public void thePresetPositionGetsItsConfigAndOnlyItsFirstPreviewIsServed() throws Exception {
        AdConfigManager manager = AdConfigManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // init reads the preset off the test thread; polling shouldShow waits until the listed
        // position is known.
        NetTestSupport.await(() -> manager.shouldShow("pos-preset-1"));

        PositionConfigHolder result = manager.getAdResult("pos-preset-1", 0);
        assertTrue(result.ready);
        assertEquals("ad-1", result.getConfig().getAdConfig().get(0).getAdId());
        // A position the preset does not list gets a holder that is not ready.
        assertFalse(manager.getAdResult("pos-other", 0).ready);

        // Traced: with pendingReset false the preview is not ready; with it set true it is ready;
        // after markShown for type 5 it is refused again, so only the first preview is served.
        assertFalse(manager.loadAd("pos-preset-1", true).ready);
        UsageTimer2.pendingReset = true;
        assertTrue(manager.loadAd("pos-preset-1", true).ready);
        manager.markShown("pos-preset-1", 5);
        assertFalse(manager.loadAd("pos-preset-1", true).ready);
    }
}
