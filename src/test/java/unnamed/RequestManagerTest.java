/*
 * Checks the global ad config fetch end to end against a local server. Each test first sets answer
 * to a protobuf Response envelope, then calls load, which drives RequestManager.loadData and waits
 * until either callback fires. The assertions then check how the envelope's data is mapped into
 * AdConfig4, and what request body the server received. setUp must start the config and install
 * the SDK API before the server is used, because the request is built from that state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The global ad config over protobuf: RequestManager.loadData -> GlobalConfigRequest -> ResponseConverter -> AdConfig4. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {
    private NetTestSupport.Server server;
    /**
     * Volatile because the test thread writes it and the server's handler thread reads it on each
     * request.
     */
    private volatile byte[] answer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // "grp-1" is the value the first test later finds in the request body the server received.
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").supportGroupPackages("grp-1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        // The handler returns whatever answer holds when the request arrives, so each test sets
        // answer before calling load.
        server = new NetTestSupport.Server(request -> answer);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Records the outcome into whichever reference matches the callback, then blocks until one of
     * them is set.
     */
    private void load(AtomicReference<AdConfig4> result, AtomicReference<String> error) throws Exception {
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).loadData(new BidCallback<AdConfig4>() {
            @Override
            public void onSuccess(AdConfig4 config) {
                result.set(config);
            }

            @Override
            public void onError(String message) {
                // A null message is stored as "error" so that error.get() becomes non-null and the
                // wait still ends.
                error.set(message == null ? "error" : message);
            }
        });
        NetTestSupport.await(() -> result.get() != null || error.get() != null);
    }

    @Test
    public void theServersGlobalConfigArrivesAsAdConfig4() throws Exception {
        // Fills one field of each shape: scalars, a repeated string, a repeated nested message and
        // a nested message with its own list.
        GlobalConfigBeanPb.Resp resp = GlobalConfigBeanPb.Resp.newBuilder()
                .setProjectId("p-9").setWiPrice(0.5).setKsMediaId("ks-1").setBidCacheLimit(6)
                .addUploadMissPosition("pos-a")
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("3").setOverTime(7))
                .setAdReqFreqConfigDto(GlobalConfigBeanPb.AdReqFreqConfigDto.newBuilder()
                        .setShareStatus(true).addUnusedSharePoolPositionList("pos-x"))
                .build();
        // Code 0 marks success; the Resp bytes travel as the envelope's data field.
        answer = NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray();
        AtomicReference<AdConfig4> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        load(result, error);

        assertNull(error.get());
        AdConfig4 config = result.get();
        assertEquals("p-9", config.projectId);
        // wiPrice arrives as a string, so it is parsed back; 0.5 must match within 0.0001.
        assertEquals(0.5, Double.parseDouble(config.wiPrice), 0.0001);
        assertEquals("ks-1", config.ksMediaId);
        assertEquals(6, config.bidCacheLimit);
        assertTrue(config.uploadMissPosition.contains("pos-a"));
        // The string adType "3" must come through as the number 3.
        assertEquals(3, config.positionAdTypeConfigs.get(0).adType);
        assertEquals(7, config.positionAdTypeConfigs.get(0).overTime);
        assertTrue(config.adReqFreqConfig.shareStatus);
        assertTrue(config.adReqFreqConfig.unusedSharePoolPositionList.contains("pos-x"));
        // The first request's body is parsed as a Req, to check the group package from setUp and
        // the operation counter.
        GlobalConfigBeanPb.Req sent = GlobalConfigBeanPb.Req.parseFrom(server.seen.get(0).body);
        assertEquals("grp-1", sent.getSupportGroupPackages());
        assertEquals(LoginStateStore.getInstance().getCounter(), sent.getOperationCount());
    }

    @Test
    public void anAdTypeConfigWithoutANumericAdTypeIsSkipped() throws Exception {
        // The first entry has no adType and the second has "3", so only the second should survive
        // (size 1).
        GlobalConfigBeanPb.Resp resp = GlobalConfigBeanPb.Resp.newBuilder().setProjectId("p-9")
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setOverTime(9))
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType("3").setOverTime(7))
                .build();
        answer = NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray();
        AtomicReference<AdConfig4> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        load(result, error);

        assertNull(error.get());
        assertEquals(1, result.get().positionAdTypeConfigs.size());
        assertEquals(3, result.get().positionAdTypeConfigs.get(0).adType);
        assertEquals(7, result.get().positionAdTypeConfigs.get(0).overTime);
    }

    @Test
    public void aServerErrorReachesOnError() throws Exception {
        // A non-zero code with msg "down" must reach onError with that text and never call
        // onSuccess.
        answer = NetProtobuf.Response.newBuilder().setCode(500).setMsg("down").build().toByteArray();
        AtomicReference<AdConfig4> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        load(result, error);

        assertNull(result.get());
        assertEquals("down", error.get());
    }
}
