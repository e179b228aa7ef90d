/*
 * Drives the in-app purchase module taken from ModuleRegistry against an AccountTestServer, and
 * each test sets the server's reply with answer. setUp resets the account, privacy, app-state and
 * logout singletons before starting the account modules, so state from earlier tests does not
 * carry over. It then installs the fixed SDK settings and builds an activity for the payment call.
 * Every callback appends one string to the shared events list. The tests wait on the list's size
 * and then compare its contents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InnerBuyManagerTest {
    private AccountTestServer server;
    private Activity activity;
    private FunctionInnerBuy innerBuy;
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * This shared error callback records only the error's code, so expected entries look like
     * "error -1".
     */
    private final ErrorCallback onError = info -> events.add("error " + info.getCode());

    @Before
    public void setUp() throws Exception {
        server = new AccountTestServer();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppTestSupport.resetInstances(AccountManager.class, PrivacyPolicyManager.class, AppStateManager.class, LogoutChecker.class);
        AccountTestModules.start(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        innerBuy = ModuleRegistry.getModule(InnerBuyApi.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void vipStatusIsUnpaidWhenTheServerFails() throws Exception {
        server.answer(500, "{}");
        // Even a 500 reply yields one status callback, with expire time 0 and an empty token, not
        // an error.
        innerBuy.I1IlII(status -> events.add("vip until " + status.getExpireTime() + " token '" + status.getToken() + "'"));
        assertTrue(AccountTestServer.await(() -> !events.isEmpty()));
        assertEquals(List.of("vip until 0 token ''"), events);
    }

    @Test
    public void orderAndPayWithWeChatEndsUnpaid() throws Exception {
        server.answer(200, "{\"\":\"{}\"}");
        innerBuy.iI1IlI1(activity, 1, new FunctionInnerBuy.Il1l("vip-month", 1, "{}"),
                result -> events.add("paid " + result.getOrderId()), onError);
        assertTrue(AccountTestServer.await(() -> !events.isEmpty()));
        // Only the prefix of the first event is checked, so any error code passes.
        assertTrue(events.toString(), events.get(0).startsWith("error"));
    }

    @Test
    public void redeemCodeIsCheckedByTheServerAndKept() throws Exception {
        // An empty code fails with code -1. The single-request check at the end shows that it
        // never reaches the server, so the answer set below serves CODE-1.
        innerBuy.Il1l1I1("", value -> events.add("ok"), onError);
        // status 1 = valid (the field's key is hidden, "")
        server.answer(200, "{\"\":\"{\\\"\\\":1}\"}");
        innerBuy.Il1l1I1("CODE-1", value -> events.add("ok"), onError);
        // Two events are expected here: the empty-code error and the first CODE-1 success.
        assertTrue(AccountTestServer.await(() -> events.size() == 2));
        // Asking for the same code again succeeds from what was kept, and a different code then
        // fails with code 2. Neither call adds a request.
        innerBuy.Il1l1I1("CODE-1", value -> events.add("ok again"), onError);
        innerBuy.Il1l1I1("CODE-2", value -> events.add("ok"), onError);
        assertEquals(List.of("error -1", "ok", "ok again", "error 2"), events);
        // There is one request in all, and only the first CODE-1 reached the server.
        assertEquals(1, server.requests.size());
    }
}
