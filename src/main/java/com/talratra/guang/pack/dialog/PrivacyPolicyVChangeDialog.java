/*
 * Shows the given privacy change text under the privacy title, with an OK button that only
 * dismisses; the dialog stays cancelable.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talratra.guang.R;

/**
 * 隐私政策变更提示
 */
public class PrivacyPolicyVChangeDialog {
    public static void show(Activity activity, String text) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.account_privacy_title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
