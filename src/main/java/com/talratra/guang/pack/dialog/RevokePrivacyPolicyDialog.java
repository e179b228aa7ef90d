/*
 * Asks the user to confirm revoking privacy consent: the negative button runs onCancel and the
 * positive button runs onConfirm.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * 撤回隐私政策同意的确认框
 */
public class RevokePrivacyPolicyDialog {
    /**
     * The dialog is cancelable, so a back press or an outside tap closes it without running either
     * callback.
     */
    public static void show(Activity activity, Runnable onCancel, Runnable onConfirm) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.account_privacy_revoke)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancel.run())
                .setPositiveButton(R.string.account_privacy_revoke, (dialog, which) -> onConfirm.run())
                .show();
    }
}
