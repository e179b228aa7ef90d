/*
 * Checks that AlipayAuthHelper.authenticate reports an error, never success, when the account test
 * server gives no usable auth info. The callback records each outcome in a CopyOnWriteArrayList
 * while the test polls it with AccountTestServer.await. A fresh server is started before each test
 * and closed after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlipayAuthHelperTest {
    private AccountTestServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final AdLoadCallback callback = new AdLoadCallback() {
        @Override
        public void onSuccess(AlipayAuthBean bean) {
            events.add("success");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onError(String message) {
            events.add("error");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new AccountTestServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** No auth info from the server (a failed request, or an answer without it): the caller hears "error", never success. */
    @Test
    public void missingAuthInfoEndsInError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // First comes a 500 answer, then a 200 answer with an empty object. Each call is awaited
        // until its event lands, so the two outcomes are recorded in order and the second answer
        // cannot be taken for the first.
        server.answer(500, "{}");
        AlipayAuthHelper.authenticate(activity, callback);
        assertTrue(AccountTestServer.await(() -> events.size() == 1));
        server.answer(200, "{}");
        AlipayAuthHelper.authenticate(activity, callback);
        assertTrue(AccountTestServer.await(() -> events.size() == 2));
        assertEquals(List.of("error", "error"), events);
        // Two requests show that authenticate asks the server on each call rather than reusing the
        // earlier failure.
        assertEquals(2, server.requests.size());
    }
}
