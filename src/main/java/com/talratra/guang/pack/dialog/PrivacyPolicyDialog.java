/*
 * Wraps a non-cancelable AlertDialog with agree and disagree buttons and runs the matching
 * Runnable for the button pressed.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * 隐私政策同意对话框
 */
public class PrivacyPolicyDialog {
    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Back presses and outside taps cannot dismiss the dialog, so the user leaves it through one
     * of the two buttons and its callback.
     */
    public void show(Runnable onAgree, Runnable onDisagree) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.account_privacy_title)
                .setCancelable(false)
                .setPositiveButton(R.string.account_privacy_agree, (dialog, which) -> onAgree.run())
                .setNegativeButton(R.string.account_privacy_disagree, (dialog, which) -> onDisagree.run())
                .show();
    }
}
