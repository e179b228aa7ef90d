/*
 * Shows a logged-out notice that reuses the net_notice layout with the logout title and message,
 * and closes when its OK button is tapped. A static field remembers the last instance created so
 * that logoutOperating can finish it from elsewhere. onDestroy clears that field only while it
 * still points to the instance being destroyed.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 账号已被登出的提示页：关闭即结束。
 */
public class LogoutTipActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only when it is still this instance, so destroying
     * an older page never wipes a newer page's reference.
     */
    private static LogoutTipActivity current;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        // NEW_TASK is required when the given context is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 执行登出时关闭仍打开着的提示页。 */
    public static void logoutOperating(Activity activity) {
        // The activity passed in is skipped, so a caller that is itself the tip page is not
        // finished here.
        if (current != null && current != activity) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.net_notice_activity);
        ((TextView) findViewById(R.id.net_notice_title)).setText(R.string.net_logout_tip_title);
        ((TextView) findViewById(R.id.net_notice_message)).setText(R.string.net_logout_tip_message);
        findViewById(R.id.net_notice_ok).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
