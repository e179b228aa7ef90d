/*
 * Tests one download of an auto-strategy file. setUp builds a protobuf strategy with id stg-1 and
 * one bid group, serves its bytes for every request, and deletes any file already kept for that
 * id. The test then loads and caches the strategy, waits for the file, reads it back and converts
 * it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Auto-strategy files: AdStrategyManager.loadStrategyAndCache downloads a strategy file (DownloadCache), StrategyManager keeps and reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStrategyManagerTest {
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        byte[] strategy = AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId("stg-1").setAdPositionType(2)
                .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.newBuilder()
                        .setBidPriceLow(10).setBidPriceHigh(90).addAdPlatforms("csj"))
                .build().toByteArray();
        // Every request gets the same bytes, whatever URL the manager asks for.
        server = new NetTestSupport.Server(request -> strategy);
        File old = StrategyManager.getInstance().getExistingFile("stg-1");
        if (old != null) {
            // Without this, a file left by an earlier run would satisfy the wait without any
            // download.
            old.delete();
        }
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aStrategyFileIsDownloadedKeptAndRead() throws Exception {
        AdStrategyManager.getInstance().loadStrategyAndCache("stg-1", SettingsConstants.settingGroup + "stg-1.pb");
        // Both conditions are needed: the file exists and the server saw a request, so the file
        // came from this download.
        NetTestSupport.await(() -> StrategyManager.getInstance().getExistingFile("stg-1") != null && !server.seen.isEmpty());

        AdAutoStrategyProto.AdAutoStrategy kept = StrategyManager.getInstance().loadStrategy("stg-1");
        assertNotNull(kept);
        assertEquals("stg-1", kept.getAutoStrategyId());
        // The conversion maps position type to number, bid low to the group's index, bid high to
        // its revision and platforms to tags: here 2, 10, 90 and csj.
        Catalog.Section section = AdAutoStrategyParser.convertStrategy(kept);
        assertEquals(2, section.getNumber());
        assertEquals(10, section.getGroups().get(0).getIndex());
        assertEquals(90, section.getGroups().get(0).getRevision());
        assertEquals("csj", section.getGroups().get(0).getTags().get(0));
    }
}
