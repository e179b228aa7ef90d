package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouSourceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private KsAdProvider provider;
    private boolean loaded;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body;
            if ("POST".equals(exchange.getRequestMethod())) {
                // the bid: Kuaishou answers one bid of 2.50 with its win and loss notice URLs
                KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                        .setRequestId("r1")
                        .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                .setResult(1)
                                .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                        .setEcpm(250).setBidEcpm(250)
                                        .setWinNoticeUrl(base + "/win").setLossNoticeUrl(base + "/loss")))
                        .build();
                body = NetProtobuf.Response.newBuilder().setCode(0).setData(resp.toByteString()).build().toByteArray();
            } else {
                body = "ok".getBytes();
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SettingsConstants.settingGroup = base;
        provider = new KsAdProvider();
        provider.showInternal(app, AdConfig3.newBuilder().appId("ks-app").build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void nativeFeedIsBidOnTheServerThenLoadedAndWrappedForTheRenderViews() throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("5001");
        item.setAdType(3);
        AdLoader loader = AdLoaderFactory6.createAdLoader(app, provider, item, new AdListener2() {
            @Override
            public void onAdLoaded() {
                loaded = true;
            }
        }, new ViewConfig(), "pos-1");

        loader.startLoad();
        waitFor(() -> loaded);

        assertTrue(loaded);
        assertEquals(2.5, loader.getEcpm(), 0.001);
        assertEquals("Kuaishou ad 5001", ((KsNativeAdLoader) loader).nativeAdItem.getHeadline());
    }
}
