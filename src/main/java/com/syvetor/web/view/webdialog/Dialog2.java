/*
 * Shows a plain Dialog holding one padded TextView with the config's message, and dismisses it
 * after config.duration milliseconds when that value is positive.
 */
package com.syvetor.web.view.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/** A dialog with one message, closed after its duration (ms; -1: stays until dismissed). */
public class Dialog2 {
    public static class Config {
        public int duration;
        public String message;
    }

    private final Activity activity;

    public Dialog2(Activity activity) {
        this.activity = activity;
    }

    public void show(Config config) {
        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        // Converts 16dp to pixels; for example, a density of 2.0 gives 32px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(config.message);
        dialog.setContentView(text);
        dialog.show();
        // A duration of zero or below, such as -1, sets no timer, so the dialog stays until the
        // user dismisses it.
        if (config.duration > 0) {
            // The dismiss is posted on the message's view, so it runs on that view's thread after
            // the delay.
            text.postDelayed(dialog::dismiss, config.duration);
        }
    }
}
