/*
 * Checks under Robolectric that UserConfig.saveStringValue writes its argument into the user
 * preferences returned by PreferenceHelper2.getUserPrefs. The application is registered with
 * AppContextHolder before the call is made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The keys are hidden strings that read "" here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserConfigTest {

    @Test
    public void savedStringValueIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);

        UserConfig.getInstance().saveStringValue("1712718275");

        assertEquals("1712718275", PreferenceHelper2.getUserPrefs(app).getString("", null));
    }
}
