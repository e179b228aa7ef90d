package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/** Debug checklist: shows which start-up standards (StandardManager's items) are still unchecked. */
public class CheckStandardDialog {
    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String items) {
        new AlertDialog.Builder(activity)
                .setMessage(items)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
