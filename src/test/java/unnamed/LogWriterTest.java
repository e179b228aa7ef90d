package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Crash reports: LogWriter.submitReport (AppBootstrap hands it the channel and versions) sets up Bugly's UserStrategy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LogWriterTest.ShadowCrashReport.class, instrumentedPackages = "com.tencent.bugly.crashreport")
public class LogWriterTest {

    /**
     * Test-only: keeps the strategy Bugly's init is handed (the real init starts once per run, and uploads to its
     * own host).
     */
    @Implements(CrashReport.class)
    public static class ShadowCrashReport {
        static CrashReport.UserStrategy strategy;

        @Implementation
        protected static void initCrashReport(Context context, String appId, boolean debug, CrashReport.UserStrategy userStrategy) {
            strategy = userStrategy;
        }
    }

    @Test
    public void theReportIsSetUpWithTheAppsChannelAndDeviceValue() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        AppSdkManager.getStore("dev-42"); // the device value the component provider hands on
        ShadowCrashReport.strategy = null;
        LogWriter.getInstance().submitReport("chan-7", "1.2.3", "5");

        assertEquals("chan-7", ShadowCrashReport.strategy.getAppChannel());
        assertEquals("dev-42", ShadowCrashReport.strategy.getDeviceID());
        assertEquals(app.getPackageName(), ShadowCrashReport.strategy.getAppPackageName());
    }
}
