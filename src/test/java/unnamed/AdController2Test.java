package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * AdController2, the popup ad over ComponentManager's ad component: showWithTimeout answers "failed" once the time is
 * up, and the ad's own late failure after that is not handed on a second time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdController2Test {
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppContextHolder.setApplication(app);
    }

    @Test
    public void timeoutFailsOnceAndSwallowsTheLateFailure() throws Exception {
        AdController2 controller = new AdController2(RuntimeEnvironment.getApplication(), "pos-popup", new AdListener5() {
            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
        controller.showWithTimeout(1000);
        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of(), events);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("failed"), events);

        Field component = AdController2.class.getDeclaredField("adProvider");
        component.setAccessible(true);
        ((AdComponent) component.get(controller)).getAdParams().getListener().onAdFailed("late"); // as the ad component reports it
        assertEquals(List.of("failed"), events);
    }
}
