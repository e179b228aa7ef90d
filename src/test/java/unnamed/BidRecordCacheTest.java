/*
 * Records two won bids in BidRecordCache and checks which of them reach the request parameters of
 * Baidu loaders. setUp initializes MMKV and empties the cache's private bidRecords map by
 * reflection, since the shared singleton would otherwise carry bids between tests. baiduLoader
 * builds a loader of ad type 6 through AdLoaderFactory and sets its position index.
 * buildRequestParams is expected to attach the bid for that index to the loader's statistics.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** BidRecordCache: the best won bid per position index, 24 h, handed to the Baidu request parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BidRecordCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        com.tencent.mmkv.MMKV.initialize(app);
        Map<?, ?> records = ReflectionHelpers.getField(BidRecordCache.getInstance(), "bidRecords");
        records.clear();
    }

    private AdLoaderBase baiduLoader(int index) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("bd-1");
        item.setAdType(6);
        AdLoader loader = AdLoaderFactory.createLoader(app, new MobadsInitializer(), item, new AdListener2() {
        }, new ViewConfig(), "pos-1");
        loader.setIndex(index);
        return (AdLoaderBase) loader;
    }

    @Test
    public void aWonBidGoesIntoTheBaiduRequestOfTheSameIndexUntilItIsADayOld() {
        long now = System.currentTimeMillis();
        // One bid is recorded at index 2 with the current time. Another is recorded at index 4
        // with a time 86,400,000 ms plus 1,000 ms ago, one second past a day.
        BidRecordCache.getInstance().recordBid(true, "session-1", "src-session", "seq", "csj", 2, 3.5, "", false, now);
        BidRecordCache.getInstance().recordBid(true, "session-1", "src-session", "seq", "gdt", 4, 3.5, "", false,
                now - 86400000L - 1000L);

        AdLoaderBase sameIndex = baiduLoader(2);
        sameIndex.buildRequestParams();
        assertNotNull(sameIndex.getStatistics().getBidInfo());

        AdLoaderBase otherIndex = baiduLoader(3);
        otherIndex.buildRequestParams();
        // Index 3 has no recorded bid, so nothing is attached.
        assertNull(otherIndex.getStatistics().getBidInfo());

        // older than 24 h: dropped
        assertNull(BidRecordCache.getInstance().getBidInfo(4, false));
    }
}
