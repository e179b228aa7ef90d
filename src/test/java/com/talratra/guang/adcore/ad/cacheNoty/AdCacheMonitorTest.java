/*
 * Checks that AdCacheMonitor, once started from a bulk ad config stored in MMKV, answers a
 * subscription for a position type with a Measurement taken from that type's cached loaders. setUp
 * writes the config under the store name and key that PositionConfigCache keeps in private static
 * fields, then creates and inits the monitor. The test fills LoaderCache2's default session and
 * tracker with loaders that finish loading at once, subscribes, and polls the main looper until
 * the callback runs. tearDown destroys the monitor and empties slot "3" in both default caches, so
 * the next test starts without these loaders.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdConfig4;
import unnamed.LoaderCache2;
import unnamed.Measurement;
import unnamed.MmkvProvider;
import unnamed.PositionConfigCache;
import unnamed.ViewConfig;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdCacheMonitorTest {

    private Context context;
    private AdCacheMonitor monitor;

    /**
     * Reads a private static String of PositionConfigCache by reflection, so the test writes under
     * the same store and key that class uses without copying their values; get(null) works only
     * because the field is static.
     */
    private static String privateString(String name) throws Exception {
        Field field = PositionConfigCache.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // MMKV needs initialize before any store is opened through MmkvProvider below.
        MMKV.initialize(context);
        // The bulk config as the server sends it: position type 3 is watched from eCPM 20, at once (0 minutes).
        AdConfig4.PositionEcpm watched = new AdConfig4.PositionEcpm();
        watched.positionType = 3;
        watched.ecpm = 20.0;
        AdConfig4.AdReqFreqConfig freq = new AdConfig4.AdReqFreqConfig();
        freq.highPriceCacheTime = 0;
        freq.highPriceUnShowRecycleFields = new ArrayList<>(List.of(watched));
        AdConfig4 bulk = new AdConfig4();
        bulk.adReqFreqConfig = freq;
        // The fastjson text is stored before new AdCacheMonitor() and init(), so the config is
        // already in place when the monitor starts.
        MmkvProvider.getMmkv(privateString("storeName")).encode(privateString("bulkConfigKey"), JSON.toJSONString(bulk));
        monitor = new AdCacheMonitor();
        monitor.init();
    }

    @After
    public void tearDown() {
        monitor.destroy();
        LoaderCache2.getDefaultSession().clearAdLoader("3");
        LoaderCache2.getDefaultTracker().remove("3");
    }

    /**
     * The anonymous loader never touches a network: loadAd calls onLoadSuccess directly, so
     * startLoad leaves it loaded with the eCPM set just before, and codeId becomes its ad id.
     */
    private AdLoader loaded(String codeId, int positionType, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        item.setAdPositionType(positionType);
        AdLoader loader = new AdLoader(context, null, item, null, new ViewConfig(), "pos-" + positionType) {
            @Override
            public void loadAd() {
                onLoadSuccess();
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.REWARD_VIDEO;
            }
        };
        loader.setEcpm(ecpm);
        loader.startLoad();
        return loader;
    }

    /**
     * Waits at most 100 rounds of 20 ms, about 2 s, idling the main looper each round so a posted
     * answer can run; it fails if no callback came, and returns the Measurement, which may be
     * null.
     */
    private Measurement subscribe(int positionType) throws InterruptedException {
        AtomicBoolean answered = new AtomicBoolean();
        AtomicReference<Measurement> result = new AtomicReference<>();
        AdCacheMonitor.subscribe(positionType, m -> {
            result.set(m);
            answered.set(true);
        });
        for (int i = 0; i < 100 && !answered.get(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(answered.get());
        return result.get();
    }

    /** The monitor answers a position type with its cached ad above the watched eCPM, and nothing for a type it does not watch. */
    @Test
    public void subscribeAnswersTheWatchedCachedAd() throws Exception {
        // Three loaders: "high" (type 3, eCPM 50) in the session, then "low" (type 3, eCPM 10) and
        // "other-type" (type 5, eCPM 80) given to the tracker, both under key "3".
        LoaderCache2.getDefaultSession().cacheAdLoader("3", loaded("high", 3, 50));
        LoaderCache2.getDefaultTracker().setLoader("3", loaded("low", 3, 10));
        LoaderCache2.getDefaultTracker().setLoader("3", loaded("other-type", 5, 80));

        Measurement measurement = subscribe(3);
        assertEquals(3, measurement.getCount());
        // 50.0 is the eCPM of "high", the only type-3 loader above the watched 20; "low" at 10
        // lies below it.
        assertEquals(50.0, measurement.getRatio(), 0);
        // Type 5 has no PositionEcpm entry in the config, so its answer is null even though a
        // type-5 loader at eCPM 80 is cached.
        assertNull(subscribe(5));
    }
}
