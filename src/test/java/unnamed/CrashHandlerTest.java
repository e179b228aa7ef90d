/*
 * Swaps the default uncaught-exception handler for one that records what reaches it, then checks
 * CrashHandler against it. Settings install CrashHandler as the default, and turning their switch
 * off restores the earlier handler. A silent-mode crash is passed on to the earlier handler.
 * tearDown puts back the handler found before setUp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    private Thread.UncaughtExceptionHandler saved;
    private final List<Throwable> reachedPrevious = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // This recorder is what CrashHandler finds as the previous handler, so reachedPrevious
        // lists the throwables it forwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reachedPrevious.add(e));
    }

    @After
    public void tearDown() {
        // Without this, the recorder would remain the process-wide default for later tests.
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void settingsInstallTheHandlerAndAChangedSwitchRemovesIt() {
        // Read before initialize, so this is the recorder from setUp.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

        new CrashReportSettings().initialize(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        // the switch's key is a hidden string that reads ""; turning it off puts the previous handler back
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void silentCrashIsRecordedAndHandedToThePreviousHandler() {
        CrashHandler handler = CrashHandler.getInstance();
        handler.install(app);
        handler.setReportMode(ReportingInteractionMode.SILENT);
        RuntimeException boom = new RuntimeException("boom");

        handler.uncaughtException(Thread.currentThread(), boom);

        assertEquals(List.of(boom), reachedPrevious);
        // After the silent crash, the default handler is no longer CrashHandler.
        assertNotSame(handler, Thread.getDefaultUncaughtExceptionHandler());
    }
}
