package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionChecker2Test {

    /**
     * The URL chain WebLinkLauncher -> ResponseChecker -> SecondCheckHandler -> AppRouteHandler: each handler that
     * cannot take the content (here: a redirect whose type matches none, or no JSON at all) passes it on, and the
     * chain answers "not handled" without opening a page.
     */
    @Test
    public void contentNoHandlerTakesPassesThroughTheWholeChain() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PermissionChecker2.isPermitted(app, "{\"\":\"web\",\"data\":{\"url\":\"http://127.0.0.1/\"}}"));
        assertFalse(PermissionChecker2.isPermitted(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
