/*
 * Shows a notice that the app cannot be used, with its title and message taken from string
 * resources. The OK button only finishes this activity.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 应用当前不可用的提示页：关闭即结束。
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // NEW_TASK lets start() work with a non-Activity context such as the application; without
        // it, starting an activity from such a context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_notice_activity);
        ((TextView) findViewById(R.id.net_notice_title)).setText(R.string.net_unusable_title);
        ((TextView) findViewById(R.id.net_notice_message)).setText(R.string.net_unusable_message);
        findViewById(R.id.net_notice_ok).setOnClickListener(v -> finish());
    }
}
