/*
 * Feeds responses and results into CallbackRouter's per-source listeners and checks the order of
 * events from recorders that log their name and, for results, the page count. The login and pay
 * lists are filled after the router is built, so the router has to read them when a result arrives
 * rather than copying them at construction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallbackRouterTest {
    private final List<String> events = new ArrayList<>();

    private AdCallback3 recorder(String name) {
        return new AdCallback3() {
            @Override
            public void onResp(BaseResp resp) {
                events.add(name + " resp");
            }

            @Override
            public void onRequest(BookRecord result) {
                events.add(name + " result " + result.getPages());
            }

            @Override
            public void onUserInfo(UserInfo userInfo) {
            }
        };
    }

    /**
     * WeChatPayHandler's router: source 2 (login) reaches the main listener and the login waiters, any other source
     * the pay waiters; a result is handed to the waiters once, a missing result arrives as a failure (-1).
     */
    @Test
    public void resultsReachTheWaitersOfTheirSourceOnce() {
        List<AdCallback3> login = new ArrayList<>();
        List<AdCallback3> pay = new ArrayList<>();
        CallbackRouter router = new CallbackRouter(login, pay, recorder("main"));
        login.add(recorder("login"));
        pay.add(recorder("pay"));

        router.getListener(2).onResp(new SendAuth.Resp());
        BookRecord done = new BookRecord();
        done.setPages(0);
        done.setAvailable(true);
        // done (0 pages, available) reaches both main and login. failed (5 pages) then reaches
        // main only, because the login waiter has already had its one result.
        router.getListener(2).onRequest(done);
        BookRecord failed = new BookRecord();
        failed.setPages(5);
        router.getListener(2).onRequest(failed);
        // For source 1, a null result reaches the pay waiter as -1 and never reaches main. The
        // later failed result reaches nobody, since the pay waiter has already had its result.
        router.getListener(1).onRequest(null);
        router.getListener(1).onRequest(failed);

        assertEquals(List.of("main resp", "login resp", "main result 0", "login result 0", "main result 5",
                "pay result -1"), events);
    }
}
