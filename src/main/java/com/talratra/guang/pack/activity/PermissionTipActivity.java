/*
 * Shows a plain text page built from the launching intent's String extras and closes it when a
 * sticky CloseEvent arrives on the default EventBus. onCreate drops any stale sticky CloseEvent
 * before it registers, so only an event posted after that finishes the page. onDestroy
 * unregisters.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请权限时盖在系统弹窗上的说明页（RecordStore 延时打开）；收到 CloseEvent 即关闭。
 */
public class PermissionTipActivity extends Activity {

    /** RecordStore.cancelTip 发出的关闭事件（粘性）。 */
    public static class CloseEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each String extra is set in turn, so when there are several, whichever the key
            // iteration reaches last is the one shown.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    message.setText((String) value);
                }
            }
        }
        setContentView(message);
        // scheduleTip 打开本页之前先 cancelTip 一次：那个旧的关闭事件不算
        EventBus.getDefault().removeStickyEvent(CloseEvent.class);
        // Registering a sticky subscriber delivers any sticky CloseEvent already present, which is
        // why the removal above has to come first.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onClose(CloseEvent event) {
        // Removing the sticky event stops the next tip page from closing itself as soon as it
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
