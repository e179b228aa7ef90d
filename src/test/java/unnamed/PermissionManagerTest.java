package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {
    private static final long HOUR = 60 * 60 * 1000L;

    // The hidden store name and keys read "": the last request time is the store's "" entry.
    private PreferenceHelper store;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // PermissionManager is a process-wide singleton that reads the store once: start each test with a new one.
        Field instance = PermissionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppTestSupport.useApp(RuntimeEnvironment.getApplication(), AdConfig3.newBuilder().build());
        AppTestSupport.resetInstances(AccountManager.class, PrivacyPolicyManager.class, AppStateManager.class, LogoutChecker.class);
        NetTestSupport.installSdkApi(RuntimeEnvironment.getApplication(), new FixedSdkApi());
        store = new PreferenceHelper(RuntimeEnvironment.getApplication(), "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void request() {
        PermissionManager.getInstance().requestPermission(activity, "tip", () -> events.add("granted"), () -> events.add("denied"));
    }

    @Test
    public void askedLessThanADayAgoGoesStraightToTheSettingsTip() {
        long asked = System.currentTimeMillis() - HOUR;
        store.putLong("", asked);
        request();
        assertEquals(List.of("denied"), events);
        assertEquals(asked, store.getLong(""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void askedMoreThanADayAgoAsksTheSystemAgainAndRecordsTheTime() {
        store.putLong("", System.currentTimeMillis() - 25 * HOUR);
        long before = System.currentTimeMillis();
        request();
        // the request went on to the system and its time is recorded (the permission group's name is a hidden
        // string, "" here, so the system has nothing to ask and answers at once)
        assertTrue(store.getLong("") >= before);
    }
}
