/*
 * Checks that the global ad config singleton, after it fetches from a local server, answers its
 * getters from that server's protobuf reply. setUp starts the SDK config for app "app-1" and
 * installs a fixed SDK API. It builds a GlobalConfigBeanPb.Resp, wraps it as the data of a
 * NetProtobuf.Response with code 0, and has the server return it for every request. The test calls
 * fetchConfig, waits for the fetched project id, then reads each getter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The global ad config: AdConfigManager2.fetchConfig takes the server's config, and its getters answer from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigManager2Test {
    /**
     * Created fresh in setUp and closed in tearDown, so each test gets its own server.
     */
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        GlobalConfigBeanPb.Resp resp = GlobalConfigBeanPb.Resp.newBuilder()
                .setProjectId("p-9").setWiPrice(0.5).setFaPrice(0.2).setBidCacheLimit(6).setIp("10.0.0.9")
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("3").setOverTime(7))
                .setAdReqFreqConfigDto(GlobalConfigBeanPb.AdReqFreqConfigDto.newBuilder()
                        .setShareStatus(true).setBidCacheStatus(true).addUnusedSharePoolPositionList("pos-x"))
                .build();
        // The reply bytes are built once, and the same array is handed back for every request the
        // server sees.
        byte[] answer = NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray();
        server = new NetTestSupport.Server(request -> answer);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void fetchConfigAppliesTheServersConfigToTheGetters() throws Exception {
        AdConfigManager2 manager = AdConfigManager2.getInstance();
        manager.fetchConfig();
        // The fetch finishes off the test thread, so the test polls until the project id "p-9"
        // shows up as the config id before reading any getter.
        NetTestSupport.await(() -> "p-9".equals(manager.getConfigId()));

        // The getters report the reply's fields under other names: wiPrice 0.5 as the base price,
        // faPrice 0.2 as the price ratio and bidCacheLimit 6 as the max retries.
        assertEquals(0.5, manager.getBasePrice().doubleValue(), 0.0001);
        assertEquals(0.2, manager.getPriceRatio().doubleValue(), 0.0001);
        assertEquals(6, manager.getMaxRetries());
        assertTrue(manager.isEnabled());
        // "pos-x" is in the reply's unused share pool list and is blocked; "pos-y" is not listed
        // and is not.
        assertTrue(manager.isBlocked("pos-x"));
        assertFalse(manager.isBlocked("pos-y"));
        // The server keys the ad type as the string "3", and getAdSource(3) still finds its
        // overTime of 7.
        assertEquals(7, manager.getAdSource(3).overTime);
        // a type the server did not list gets the default source config
        assertEquals(AdConfig4.AdPositionConfig.createDefault().overTime, manager.getAdSource(4).overTime);
    }
}
