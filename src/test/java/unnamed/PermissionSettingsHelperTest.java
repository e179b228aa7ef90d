/*
 * Calls PermissionSettingsHelper.openSettings with the Application context when the first settings
 * screen it tries cannot be started. A ResolveInfo is registered only for the fallback intent, and
 * activity checking is on, so Robolectric rejects any start that no activity resolves. The test
 * expects the recorded start to carry the fallback action and FLAG_ACTIVITY_NEW_TASK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionSettingsHelperTest {
    @Test
    public void fromTheApplicationAMissingSettingsScreenFallsBackToTheSettingsIntentInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        // only the fallback intent has an activity: the first start fails as on a device without the vendor screen
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(""), settings);
        // With checking on, startActivity throws ActivityNotFoundException for any intent no
        // registered ResolveInfo matches.
        shadowOf(app).checkActivities(true);

        PermissionSettingsHelper.openSettings(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("", started.getAction());
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the fallback intent
        // must carry it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
