/*
 * Drives four load-time modules (the load counter, the revenue tracker and two price modules) with
 * stub loaders that differ only in ad type and eCPM, and collects what each reports through a
 * string callback. The counter keeps its count in MMKV, so setUp initializes MMKV and clears the
 * store before every test, making "1" the first count. The assertions compare the reported
 * strings, so they also fix the number format each module uses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdModulesTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Without this clear, a count persisted by an earlier run would carry over and the counter
        // test would not start at "1".
        MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).clearAll();
    }

    /**
     * No source and a fixed ad id, and loadAd is empty, so no request is made. Every stub reports
     * REWARD_VIDEO, so the type filtering seen below goes by adType, not by the source type.
     */
    private static AdLoader loader(int adType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("code-1");
        item.setAdType(adType);
        item.setThirdEcpm(ecpm);
        return new AdLoader(RuntimeEnvironment.getApplication(), null, item, null, new ViewConfig(), "pos-1") {
            @Override
            public void loadAd() {
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.REWARD_VIDEO;
            }
        };
    }

    /** The load counter counts only reward/full-screen loads (types 6 and 4) and keeps the count over a restart (MMKV). */
    @Test
    public void loadCounterCountsRewardLoadsAndPersists() {
        List<String> results = new ArrayList<>();
        AdLoadCounter counter = new AdLoadCounter();
        counter.load(loader(6, 10), results::add);
        // Type 5 is not counted, so the type-4 load below reports "2", not "3".
        counter.load(loader(5, 10), results::add);
        counter.load(loader(4, 10), results::add);
        assertEquals(List.of("1", "2"), results);

        // A new counter instance goes on at "3": the count is read back from storage, not kept in
        // the instance.
        new AdLoadCounter().load(loader(6, 10), results::add);
        assertEquals("3", results.get(2));
    }

    /** The revenue tracker turns a shown ad's eCPM into the day's ARPU (eCPM x 100 / 1000) and reports it. */
    @Test
    public void revenueTrackerReportsArpuFromEcpm() {
        List<String> results = new ArrayList<>();
        // Worked: eCPM 50 gives 50 × 100 / 1000 = 5, reported and held with three decimals as
        // "5.000".
        AdRevenueTracker.getInstance().load(loader(6, 50), results::add);
        assertEquals(List.of("5.000"), results);
        assertEquals("5.000", AdRevenueTracker.getInstance().getArpu().toString());
    }

    /** The price modules report the loader's eCPM only for their own ad types. */
    @Test
    public void priceModulesReportEcpmForTheirTypes() {
        List<String> results = new ArrayList<>();
        // Of the types tried here, AdPriceLoader reports only type 5 and AdLoadHandler only type
        // 4, so the type-6 and type-5 calls add nothing; 7 prints as "7.0" because the value is a
        // double.
        new AdPriceLoader().load(loader(5, 12.5), results::add);
        new AdPriceLoader().load(loader(6, 99), results::add);
        new AdLoadHandler().load(loader(4, 7), results::add);
        new AdLoadHandler().load(loader(5, 99), results::add);
        assertEquals(List.of("12.5", "7.0"), results);
    }
}
