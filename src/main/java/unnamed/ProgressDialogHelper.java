/*
 * Creates a ProgressDialog that the user cannot dismiss with the back key or a touch outside it,
 * and returns it unshown, so the caller must show and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import android.app.ProgressDialog;

/**
 * Utility class for creating non-cancelable progress dialogs
 *
 */
public class ProgressDialogHelper {
    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();

        try {
            // The result is typed as AlertDialog, ProgressDialog's superclass, so callers need not
            // depend on the subclass.
            AlertDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            return progressDialog;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274967L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


    }

}
