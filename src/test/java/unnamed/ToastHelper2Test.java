/*
 * Checks ToastHelper2's toasts through Robolectric's ShadowToast. A toast requested from a worker
 * thread still shows its text once the main looper runs, and the long flag maps to
 * Toast.LENGTH_LONG.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastHelper2Test {
    @Test
    public void showToastFromAWorkerShowsTheMessageOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        Thread worker = new Thread(() -> ToastHelper2.showToast(app, "saved"));
        worker.start();
        // join ensures the worker has made its call before the main looper is drained, so the
        // toast is already queued.
        worker.join();
        // Idling the main looper runs the queued toast work so that ShadowToast can see the
        // result.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longToastKeepsItsDuration() {
        ToastHelper2.showToastWithDuration(RuntimeEnvironment.getApplication(), "wait", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("wait", ShadowToast.getTextOfLatestToast());
        // true for the long flag must come out as Toast.LENGTH_LONG, not the short duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
