/*
 * Feeds push payloads to SchemeDispatcher.dispatchJson and checks two side effects: the channel
 * stored in AppSdkManager, and the activity started through Robolectric's application shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push/deep-link dispatch (SchemeDispatcher.dispatchJson). The JSON field names are hidden strings that read "",
 * so the clientCustom object is the value under "" and its channel/extra/main-page fields are its "" value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemeDispatcherTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The channel is static state, so it is reset here to keep one test's value out of the
        // other's null check.
        AppSdkManager.setChannel(null);
        AppSdkManager.setConfig(AdConfig3.newBuilder().activityClass(Activity.class).build());
    }

    @Test
    public void mainPagePushSetsTheChannelAndOpensTheMainActivity() {
        // The inner value true under the nested key is expected to become the channel as the
        // string "true".
        SchemeDispatcher.dispatchJson(app, "{\"\":{\"\":true}}");

        assertEquals("true", AppSdkManager.getChannel());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // Masking with the flag checks that only the NEW_TASK bit is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void pushWithoutClientCustomOpensNothingAndKeepsTheChannel() {
        // Neither a JSON object without the key nor text that is not JSON may throw, set a channel
        // or start an activity.
        SchemeDispatcher.dispatchJson(app, "{\"other\":1}");
        SchemeDispatcher.dispatchJson(app, "not json");

        assertNull(AppSdkManager.getChannel());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
