package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * AdController2, the popup ad over ComponentManager's ad component: showWithTimeout asks for the ad and answers
 * "failed" once the time is up, and the ad's own late failure after that is not handed on a second time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdController2Test {
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final CountDownLatch testOver = new CountDownLatch(1);
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().channel("1").build());
        AppContextHolder.setApplication(app);
        // the SDK started; the server answers the position's config only when the test is over (no result in time)
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        ReflectionHelpers.<Map<String, ApplicationAware>>getStaticField(ModuleRegistry.class, "modules")
                .put(UserService.class.getCanonicalName(), users);
        server = new NetTestSupport.Server(request -> {
            try {
                testOver.await();
            } catch (InterruptedException ignored) {
            }
            return new byte[0];
        });
        AppTestSupport.setStatic(AppSdkManager.class, "initDone", true);
    }

    @After
    public void tearDown() throws Exception {
        // the held config request is dropped: its late answer must not reach a later test
        VolleyManager2.getCacheQueue(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        testOver.countDown();
        server.close();
        AppTestSupport.setStatic(AppSdkManager.class, "initDone", false);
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
        NetTestSupport.await(() -> !server.seen.isEmpty()); // the ad is asked for
        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of(), events);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("failed"), events);

        Field component = AdController2.class.getDeclaredField("adProvider");
        component.setAccessible(true);
        ((AdComponent) component.get(controller)).getAdParams().getListener().onAdFailed("late"); // as the ad component reports it
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void anAdReadyInTimeIsNotReportedFailedWhenTheTimeIsUp() throws Exception {
        AdController2 controller = new AdController2(RuntimeEnvironment.getApplication(), "pos-popup", new AdListener5() {
            @Override
            public void onAdReady() {
                events.add("ready");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
        controller.showWithTimeout(1000);
        NetTestSupport.await(() -> !server.seen.isEmpty()); // the ad is asked for
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);

        Field component = AdController2.class.getDeclaredField("adProvider");
        component.setAccessible(true);
        ((AdComponent) component.get(controller)).getAdParams().getListener().onAdReady(); // shown, as the ad component reports it
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(List.of("ready"), events);
    }
}
