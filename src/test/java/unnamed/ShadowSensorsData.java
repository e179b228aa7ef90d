package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.function.BiConsumer;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: the statistics component hands its events to SensorsData, a stand-in that keeps nothing; this shadow
 * hands each tracked event (name, data) to the test's observer. Used with
 * {@code @Config(shadows = ShadowSensorsData.class, instrumentedPackages = "com.sensorsdata.analytics.android.sdk.SensorsDataAPI")}.
 */
@Implements(SensorsDataAPI.class)
public class ShadowSensorsData {
    static volatile BiConsumer<String, JSONObject> observer;

    @Implementation
    protected void track(String eventName, JSONObject properties) {
        BiConsumer<String, JSONObject> seen = observer;
        if (seen != null) {
            seen.accept(eventName, properties);
        }
    }
}
