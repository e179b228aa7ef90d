/*
 * Shows a crash-report prompt built from the crash text in the launching intent, and clears the
 * crash notification when it opens. Confirming hands the text to a ReportManager.ReportTask and
 * closes the screen, while cancelling closes it without sending. Both buttons also pass the click
 * to an analytics helper after their own action.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ReportManager;
import unnamed.LogUtils;
import unnamed.StringDecoder;

public class CrashReportDialog extends Activity {
    /**
     * Log tag used when building or starting the report task throws.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String crashReport = null;

    private void closeDialog() {
        finish();
    }

    public static void triggerReport(CrashReportDialog crd) {
        crd.sendCrashReport();
    }

    /**
     * Any exception while building or starting the task is only logged, so the screen closes in
     * every case.
     */
    private void sendCrashReport() {
        try {
            ReportManager manager = ReportManager.getInstance();
            // ReportTask is an inner class, so it has to be created through the manager instance.
            ReportManager.ReportTask task = manager.new ReportTask();
            task.setCrashReport(crashReport);
            task.setContext(getApplicationContext());
            task.start();
        } catch (Exception ex) {
            LogUtils.errorWithException(logTag, ex);
        }
        closeDialog();
    }

    public void cancelReportNotification() {
        // 1008 is the id of the crash notification that opened this dialog
        ((NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).cancel(1008);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);

        // A missing extra gives null; finish() only requests the close, so the buttons below are
        // still wired up.
        crashReport = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (crashReport == null) {
            closeDialog();
        }

        Button sureReport = (Button) findViewById(R.id.sure_report);
        Button cancelReport = (Button) findViewById(R.id.cancel_report);
        sureReport.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                triggerReport(CrashReportDialog.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelReport.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs on every creation, including when no report text was found.
        cancelReportNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the report text so it is not kept after the screen ends.
        crashReport = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards each new intent to the push analytics helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
