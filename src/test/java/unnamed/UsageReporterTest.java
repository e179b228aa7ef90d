/*
 * Checks that one call to UsageReporter.reportUsage records exactly one tracked event. Setup
 * starts the app with channel "1" and installs a fixed SDK API. It then puts a UserAccountManager
 * into ModuleRegistry by reflection under UserService's canonical name, so lookups of that service
 * reach it. A shadow observer collects every tracked JSON object into a list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The usage heartbeat (UsageReporter, started by AppSdkManager): each beat sends one usage report down the report pipeline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSensorsData.class, instrumentedPackages = "com.sensorsdata.analytics.android.sdk.SensorsDataAPI")
public class UsageReporterTest {
    /**
     * A thread-safe list, since the observer may add to it from a thread other than the one
     * running the assertion.
     */
    private final List<JSONObject> tracked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().channel("1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        UserAccountManager users = new UserAccountManager();
        // The manager is attached to the test Application before it is registered, so the registry
        // holds a ready instance.
        users.attachApplication(app);
        java.lang.reflect.Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, ApplicationAware> registry = (java.util.Map<String, ApplicationAware>) modules.get(null);
        // The key is the canonical class name, which is the form of key the registry map holds.
        registry.put(UserService.class.getCanonicalName(), users);
        ShadowSensorsData.observer = (name, json) -> tracked.add(json);
    }

    @Test
    public void aBeatSendsOneUsageReport() {
        UsageReporter.reportUsage();
        // Exactly one entry shows a single beat sends one report and no duplicate.
        assertEquals(1, tracked.size());
    }
}
