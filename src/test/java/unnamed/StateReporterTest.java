package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * StateReporter: the start's stages go to SensorsData (a stand-in that keeps nothing), so the test follows the stage
 * the reporter records; the once-only stages must not be reported or entered twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StateReporterTest {

    @Before
    public void setUp() {
        StateReporter.currentState = 0f;
        StateReporter.state3Flag.set(false);
        StateReporter.mergeOnceFlag.set(false);
    }

    @Test
    public void onceOnlyStagesAreEnteredOnce() throws Exception {
        StateReporter.reportState3(true);
        assertEquals(StateReporter.STATE_3_0, StateReporter.currentState, 0f);

        StateReporter.reportState4_1(new JSONObject().put("k", 1));
        assertEquals(StateReporter.STATE_4_1, StateReporter.currentState, 0f);

        StateReporter.reportState4_2(new JSONObject());
        StateReporter.reportState3(false);
        assertEquals(StateReporter.STATE_4_1, StateReporter.currentState, 0f);
    }
}
