/*
 * Wraps an Android Dialog that can inflate a layout resource when created and that tracks whether
 * it is stopped. It also manages a second progress dialog built from the host activity. onStart
 * and onStop toggle the stopped flag, and showDialog checks it, so the progress dialog is built
 * lazily on first need and shown only while this dialog is not stopped. Overridden show and
 * dismiss log any exception instead of throwing it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdDialog extends Dialog {
    /**
     * Tag passed to LogUtils for every log line this dialog writes.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean stopped;
    public View contentView;
    public Dialog dialog;
    public Activity activity;
    private int layoutRes;

    public AdDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils.errorWithException(logTag, e);
        }
    }

    public Dialog createDialog() {
        return ProgressDialogHelper.createProgressDialog(activity);
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showDialog() {
        // stopped is true between onStop and the next onStart, so calls made in that window show
        // nothing and do not build the progress dialog.
        if (stopped) {
            return;
        }
        // The progress dialog is never reset to null, so once built it is reused by later calls.
        if (dialog == null) {
            dialog = this.createDialog();
        }
        if (!isDialogShowing()) {
            dialog.show();
        }
    }

    public boolean isStopped() {
        return this.stopped;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A layoutRes of 0, as passed by the one-argument constructor, skips inflation and leaves
        // the content to setContentView.
        if (layoutRes > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            setContentView(contentView);
        }
    }

    @Override
    public void onStart() {
        this.stopped = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        this.stopped = true;
        super.onStop();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Recording the view here keeps getContentView correct both for inflated layouts and for
        // views set directly by callers.
        this.contentView = view;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            LogUtils.debugChunked(logTag, e.getMessage());
        }
    }

    public AdDialog(Context context, int layoutRes) {
        this(context, R.style.SSdkCustomDialog, layoutRes);
    }

    public AdDialog(Context context, int themeId, int layoutRes) {
        super(context, themeId);
        // The context must be an Activity, or this cast throws ClassCastException while the dialog
        // is being built.
        this.activity = (Activity) context;
        this.layoutRes = layoutRes;
    }
}
