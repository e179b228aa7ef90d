/*
 * Checks that AppUtils3.shareText, given the application through AppContextHolder, starts an
 * ACTION_CHOOSER intent from that application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtils3Test {
    @Test
    public void shareTextOpensTheChooserFromTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder is set before the call because the test expects shareText to start its
        // activity from the application it holds.
        AppContextHolder.setApplication(app);
        AppUtils3.shareText("text", "title");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }
}
