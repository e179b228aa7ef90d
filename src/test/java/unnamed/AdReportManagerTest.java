/*
 * Robolectric tests for ad report delivery. A Sensors Data shadow hands each tracked event to an
 * observer, and setUp points that observer at the tracked list so a test can count what reached
 * the sink. setUp also sets AppSdkManager's context and a config with channel 1, installs the SDK
 * API, initialises MMKV and registers an attached user module. One test changes the static
 * errorMessages map and restores its entry afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ad reports: AdReportManager.report* -> storeRecord -> Storage -> AdReportClient.sendJson -> AnalyticsManager -> statistics component. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSensorsData.class, instrumentedPackages = "com.sensorsdata.analytics.android.sdk.SensorsDataAPI")
public class AdReportManagerTest {
    /**
     * A thread-safe list for the events the observer adds; setUp clears it so every test counts
     * from zero.
     */
    private final List<JSONObject> tracked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setStatic(AppSdkManager.class, "appContext", app);
        setStatic(AppSdkManager.class, "config", AdConfig3.newBuilder().channel("1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        com.tencent.mmkv.MMKV.initialize(app);
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        modules().put(UserService.class.getCanonicalName(), users);
        tracked.clear();
        // Replaces any observer left by another test class, so only this test's events land in the
        // list.
        ShadowSensorsData.observer = (name, json) -> tracked.add(json);
    }

    @Test
    public void statisticsRecordReachesTheEventSink() {
        AdPositionConfig record = new AdPositionConfig();
        record.setAdId("ad-1");
        record.setSourceName("csj");
        AdReportManager.reportSimple(record);
        assertEquals(1, tracked.size());
        // A null record is dropped: the count stays at one.
        AdReportManager.reportSimple(null);
        assertEquals(1, tracked.size());
    }

    @Test
    public void failureIsReportedOnlyWhenTheRecordIsReadyAndTheCodeIsListed() {
        AdPositionConfig record = new AdPositionConfig();
        record.setSourceName("");   // the hidden source names decode to ""
        record.setUrl2("u");
        AdReportManager.reportFailure(record, 40021, "");
        assertTrue(tracked.isEmpty()); // not ready2: debug log only
        record.setReady2(true);
        AdReportManager.reportFailure(record, 508, "x"); // code not in the limit list
        assertTrue(tracked.isEmpty());
        AdReportManager.reportFailure(record, 40021, "x"); // listed code with an empty entry matches any
        assertEquals(1, tracked.size());
    }

    @Test
    public void failureIsReportedWhenItsAdUnitIsListedForTheCode() throws Exception {
        Field field = AdReportManager.class.getDeclaredField("errorMessages");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Integer, String> limits = (Map<Integer, String>) field.get(null);
        // put returns the previous entry, which the finally block puts back. The new entry lists
        // ad unit 7, which is matched against the record's ad id.
        String listed = limits.put(40021, "7"); // the entry lists ad unit 7
        try {
            AdPositionConfig record = new AdPositionConfig();
            record.setSourceName("");
            record.setUrl2("u");
            record.setReady2(true);
            record.setAdId("7");
            AdReportManager.reportFailure(record, 40021, "x");
            assertEquals(1, tracked.size());
        } finally {
            // Puts the prior value back in the static map so later tests see the original limits.
            limits.put(40021, listed);
        }
    }

    /**
     * Reads ModuleRegistry's static modules map by reflection so setUp can register a module in
     * it.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, ApplicationAware> modules() throws Exception {
        Field field = ModuleRegistry.class.getDeclaredField("modules");
        field.setAccessible(true);
        return (Map<String, ApplicationAware>) field.get(null);
    }

    /**
     * Writes a static field by reflection; a null target works only because the field is static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
