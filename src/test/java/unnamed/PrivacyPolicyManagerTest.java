/*
 * Opens the privacy policy dialogs on a Robolectric activity and presses their negative buttons.
 * Each setup installs a new app config, resets the listed managers and installs FixedSdkApi. A
 * shared ActivityCallback records steps and completion in call order. Disagreeing in the consent
 * dialog must report step 0 then step 2 and leave the app unrevoked. Cancelling the revoke dialog
 * must leave the revoked state and the activity as they were.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyPolicyManagerTest {
    private Activity activity;
    private final List<String> steps = new ArrayList<>();
    /**
     * Records onStep as "step n" and onDone as "done" in one list, so the whole sequence of calls
     * can be compared at once.
     */
    private final ActivityCallback callback = new ActivityCallback() {
        @Override
        public void onStep(int step) {
            steps.add("step " + step);
        }

        @Override
        public void onDone() {
            steps.add("done");
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        // Resetting these instances keeps agreement or revoke state from an earlier test out of
        // this one.
        AppTestSupport.resetInstances(AccountManager.class, PrivacyPolicyManager.class, AppStateManager.class, LogoutChecker.class);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void consentDialogReportsItsStepsAndDisagreeKeepsTheAppUnconsented() {
        PrivacyPolicyManager manager = PrivacyPolicyManager.getInstance();
        // The agreement flags are set before the check, and the test then requires the consent
        // dialog to be showing.
        manager.updateAgreement(true, false);
        PrivacyPolicyManager.checkAndShowPolicy(manager, activity, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the click posted to the main looper, so the steps are recorded
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // "done" is absent, so disagreeing ends after step 2 without onDone.
        assertEquals(List.of("step 0", "step 2"), steps);
        assertFalse(manager.isRevoked());
    }

    @Test
    public void revokeDialogCancelledChangesNothing() {
        PrivacyPolicyManager manager = PrivacyPolicyManager.getInstance();
        // The prior state is captured because the test only requires it to be unchanged, whatever
        // its value.
        boolean revoked = manager.isRevoked();
        manager.showRevokeDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(revoked, manager.isRevoked());
        // Cancelling must not finish the activity either.
        assertFalse(activity.isFinishing());
    }
}
