package unnamed;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/** Sends the crash reports the user agrees to send (crash dialog) to the crash service (Bugly). */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /** Sends one crash report, off the main thread. */
    public class ReportTask extends Thread {
        private String crashReport;
        private Context context;

        public void setCrashReport(String crashReport) {
            this.crashReport = crashReport;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            if (crashReport != null) {
                CrashReport.postCatchedException(new Throwable(crashReport));
            }
        }
    }
}
