/*
 * Drives OaidHelper.loadOaid with a callback that records each success id and error code and
 * counts down a one-shot latch on either. The shadow clock is advanced past START_DELAY_MS so the
 * delayed request to the id service runs, and the test waits on the latch for a non-empty id. It
 * then idles the main looper for five seconds and checks that no error arrived later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidHelperTest {
    @Test
    public void oaidComesFromTheIdServiceAndTheTimeoutNoLongerFires() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ids = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();
        // Count of one: whichever callback comes first releases the await, but a later onError
        // would still be recorded in errors.
        CountDownLatch done = new CountDownLatch(1);

        new OaidHelper(new OaidHelper.OaidCallback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                ids.add(oaid);
                done.countDown();
            }

            @Override
            public void onError(int code) {
                errors.add(code);
                done.countDown();
            }
        }).loadOaid(app, "app-id");

        // the id service is asked on the background thread after START_DELAY_MS
        ShadowSystemClock.advanceBy(Duration.ofMillis(OaidHelper.START_DELAY_MS + 50));
        // await returns false after five seconds if neither callback ran, so the test fails
        // instead of hanging.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, ids.size());
        assertFalse(ids.get(0).isEmpty());

        // Any timeout posted to the main looper within these five seconds runs here and would add
        // to errors; the next assertion requires that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(errors.isEmpty());
    }
}
