/*
 * Records which callback methods ShareAuthHelper invokes when asked for the profile and then for
 * sign-out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareAuthHelperTest {

    /** WeChat sign-in through Umeng: the profile request and the sign-out reach the caller as "cancelled", never as a result. */
    @Test
    public void weChatProfileAndLogoutAnswerCancelled() {
        // setup() takes the activity through its lifecycle to the resumed state before the helper
        // gets it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Holds one entry per callback, in call order.
        List<String> events = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onError(String msg) {
                events.add("error");
            }

            @Override
            public void onResult(AuthResult result) {
                events.add("result");
            }
        };
        ShareAuthHelper.getUserInfo(activity, callback);
        ShareAuthHelper.logout(activity, callback);
        // Fails if either call reports a result or an error, calls back more than once, or not at
        // all.
        assertEquals(List.of("cancel", "cancel"), events);
    }
}
