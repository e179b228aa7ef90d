/*
 * Sends a GlobalConfigBeanPb.Req through ProtobufRequestFactory to a local server that replies
 * with the serialized NetProtobuf.Response held in the answer field. With code 0, the envelope's
 * data bytes reach the success listener parsed as a GlobalConfigBeanPb.Resp, and the body the
 * server recorded parses back into the Req that was sent. With a non-zero code, the error listener
 * gets a YGServerError carrying that code and the envelope message. Each test sets answer before
 * calling send, then waits until either reference is filled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The protobuf exchange the global ad config rests on (ProtobufRequestFactory, as GlobalConfigRequest builds it):
 * the request message is the body, the answer is a NetProtobuf.Response whose data is parsed when code is 0.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtobufRequestFactoryTest {
    private Application app;
    private NetTestSupport.Server server;
    /**
     * volatile because it is written on the test thread and read by the server's handler when a
     * request arrives, which may run on another thread.
     */
    private volatile NetProtobuf.Response answer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        // The handler serializes whatever answer holds when the request arrives, so answer must be
        // set before send; a null answer would make the handler throw.
        server = new NetTestSupport.Server(request -> answer.toByteArray());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void send(AtomicReference<GlobalConfigBeanPb.Resp> result, AtomicReference<VolleyError> error) {
        String url = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSeptenaryMode(), "", "");
        GlobalConfigBeanPb.Req req = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount(4).setSupportGroupPackages("pkg-a").build();
        // getDefaultInstance fixes the Resp type the envelope data is parsed into; method 1 is
        // Volley's Request.Method.POST.
        ProtobufRequestFactory.newBuilder(app, GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setRequestMessage(req).setUrl(url).setMethod(1)
                .setSuccessListener(result::set).setErrorListener(error::set)
                .build().send();
    }

    @Test
    public void theRequestMessageGoesOutAndTheEnvelopesDataComesBackParsed() throws Exception {
        // Envelope with code 0 whose data is a serialized Resp with projectId "p-1" and
        // bidCacheTime 30.
        answer = NetProtobuf.Response.newBuilder().setCode(0).setData(
                GlobalConfigBeanPb.Resp.newBuilder().setProjectId("p-1").setBidCacheTime(30).build().toByteString()).build();
        AtomicReference<GlobalConfigBeanPb.Resp> result = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        send(result, error);
        // Waits for whichever listener fires first; on success the error reference stays null.
        NetTestSupport.await(() -> result.get() != null || error.get() != null);

        assertEquals("p-1", result.get().getProjectId());
        assertEquals(30, result.get().getBidCacheTime());
        // The raw body parses directly as a Req, so the request message is sent as the body with
        // no envelope around it.
        GlobalConfigBeanPb.Req sent = parseReq(server.seen.get(0).body);
        assertEquals(4, sent.getOperationCount());
        assertEquals("pkg-a", sent.getSupportGroupPackages());
    }

    @Test
    public void aNonZeroEnvelopeCodeIsAServerErrorWithItsMessage() throws Exception {
        // Code 403 with no data set; the factory must pass this to the error listener rather than
        // parse an empty Resp.
        answer = NetProtobuf.Response.newBuilder().setCode(403).setMsg("blocked").build();
        AtomicReference<GlobalConfigBeanPb.Resp> result = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        send(result, error);
        NetTestSupport.await(() -> result.get() != null || error.get() != null);

        // The error's text is the assertion message, so a wrong error type shows what actually
        // arrived.
        assertTrue(String.valueOf(error.get()), error.get() instanceof YGServerError);
        assertEquals(403, ((YGServerError) error.get()).getErrorCode());
        assertEquals("blocked", error.get().getMessage());
    }

    /**
     * Parses the bytes the server recorded and throws InvalidProtocolBufferException if they are
     * not a valid Req.
     */
    private static GlobalConfigBeanPb.Req parseReq(byte[] body) throws InvalidProtocolBufferException {
        return GlobalConfigBeanPb.Req.parseFrom(body);
    }
}
