/*
 * Drives AppStateManager.checkAccess and handleResponse in sequence, using a PendingAction that
 * records each outcome: complete adds its flag and abort adds null. setUp points AppSdkManager at
 * the test application and clears the cached singletons, so getInstance starts from fresh state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login-response gate (AppStateManager): the server's answer decides whether a guarded action goes on or the logout tip opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateManagerTest {
    private Application app;
    /**
     * A null entry marks an abort, so the assertions can tell it apart from complete(false).
     */
    private final List<Boolean> results = new ArrayList<>();
    private final PendingAction action = new PendingAction() {
        @Override
        public void complete(boolean handled) {
            results.add(handled);
        }

        @Override
        public void abort() {
            results.add(null);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppTestSupport.resetInstances(AppStateManager.class, AccountManager.class, PrivacyPolicyManager.class, LogoutChecker.class);
    }

    @Test
    public void forcedLogoutFromTheServerBlocksTheNextActionAndOpensTheTip() {
        AppStateManager manager = AppStateManager.getInstance();
        manager.checkAccess(action);
        // Before any response, the gate completes the action with false and is not blocked.
        assertEquals(List.of(false), results);
        assertFalse(manager.isBlocked());

        LoginResponse failed = new LoginResponse();
        failed.code = 500;
        failed.forceLogout = true;
        manager.handleResponse(failed);   // a failed answer changes nothing
        manager.checkAccess(action);
        assertEquals(List.of(false, false), results);
        // No activity has been started, so the logout tip stays closed after a failed answer.
        assertNull(shadowOf(app).getNextStartedActivity());

        LoginResponse answer = new LoginResponse();
        answer.code = 200;
        answer.forceLogout = true;
        // A 200 answer with forceLogout set is the case that blocks the gate.
        manager.handleResponse(answer);
        assertTrue(manager.isBlocked());
        manager.checkAccess(action);
        // Once blocked, checkAccess completes with true and starts LogoutTipActivity; the started
        // activity is read from the application's shadow.
        assertEquals(List.of(false, false, true), results);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutTipActivity.class.getName(), started.getComponent().getClassName());
    }
}
