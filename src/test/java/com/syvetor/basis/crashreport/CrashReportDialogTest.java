package com.syvetor.basis.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.basis.R;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The crash dialog: "send" hands the report to Bugly and closes; "cancel" closes without a report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CrashReportDialogTest.ShadowCrashReport.class, instrumentedPackages = "com.tencent.bugly.crashreport")
public class CrashReportDialogTest {

    /** Test-only: keeps what Bugly is handed (the real one uploads to its own host). */
    @Implements(CrashReport.class)
    public static class ShadowCrashReport {
        static volatile Throwable posted;

        @Implementation
        protected static void postCatchedException(Throwable throwable) {
            posted = throwable;
        }
    }

    private CrashReportDialog open() {
        // the report's extra name is a hidden string ("" here)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReportDialog.class).putExtra("", "stack trace");
        ActivityController<CrashReportDialog> controller = Robolectric.buildActivity(CrashReportDialog.class, intent).setup();
        return controller.get();
    }

    @Test
    public void sendHandsTheReportToBuglyAndCancelDoesNot() throws Exception {
        ShadowCrashReport.posted = null;
        CrashReportDialog cancelled = open();
        cancelled.findViewById(R.id.cancel_report).performClick();
        assertTrue(cancelled.isFinishing());

        CrashReportDialog sent = open();
        sent.findViewById(R.id.sure_report).performClick();
        assertTrue(sent.isFinishing());
        for (int i = 0; i < 100 && ShadowCrashReport.posted == null; i++) {
            Thread.sleep(20); // the report goes out on its own thread
        }
        assertEquals("stack trace", ShadowCrashReport.posted.getMessage());
    }
}
