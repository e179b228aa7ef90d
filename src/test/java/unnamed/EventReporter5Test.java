/*
 * Checks that EventReporter5.reportData sends nothing while PrivacyPolicyManager is restricted,
 * and posts once initialize runs after the restriction is lifted. setUp points the app at a
 * default config and a FixedSdkApi, resets the requester, privacy and account singletons, and
 * starts a server answering "{}". Private fields are set through reflection to reach the states
 * under test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Data reports (EventReporter5 -> AdDataRequester -> BidRequestSender): held back until consent, then posted to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporter5Test {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        AppTestSupport.resetInstances(AdDataRequester.class, PrivacyPolicyManager.class, AccountManager.class);
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{}"));
        // the reporter is one per process: drop what earlier classes queued while consent was pending
        Field pending = EventReporter5.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);
        pending.set(EventReporter5.getInstance(), null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void reportWaitsWhileRestrictedAndIsPostedOnceInitialized() throws Exception {
        // PrivacyPolicyManager's "agreed" flag means "still restricted"
        Field agreed = PrivacyPolicyManager.class.getDeclaredField("agreed");
        agreed.setAccessible(true);
        // Set on the same singleton the reporter uses, putting it in the restricted state before
        // the report.
        agreed.set(PrivacyPolicyManager.getInstance(), true);

        EventReporter5.getInstance().reportData(new JSONObject().put("score", 3));
        // A fixed pause, since the check is that no request arrives.
        Thread.sleep(300);
        assertTrue(server.seen.isEmpty());

        // The restriction is lifted before initialize(false), which then releases the held report.
        agreed.set(PrivacyPolicyManager.getInstance(), false);
        EventReporter5.getInstance().initialize(false);
        NetTestSupport.await(() -> !server.seen.isEmpty());
        // Exactly one POST means the held report was sent once.
        assertEquals(1, server.seen.size());
        assertEquals("POST", server.seen.get(0).method);
    }
}
