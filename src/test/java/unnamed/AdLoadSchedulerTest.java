package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The load scheduler of the bidding and auto-strategy chains (AdLoadScheduler): a load asked for while another one runs
 * is remembered, and asked again once that one is over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoadSchedulerTest {

    @Test
    public void aLoadAskedForDuringALoadIsRememberedWithLoggingOff() {
        LogUtils.setEnabled(false);
        AdLoadScheduler scheduler = new AdLoadScheduler(null);
        ReflectionHelpers.<AtomicBoolean>getField(scheduler, "inProgress").set(true); // a load is running

        scheduler.requestLoad("bd-1", 0); // the loaded ad's next step

        assertTrue(scheduler.retryPending.get());
    }
}
