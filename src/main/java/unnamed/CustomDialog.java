/*
 * Dialog whose layout is inflated at construction, so callers can reach and set up its views
 * through contentView before show; onCreate then installs that view. It records when it has
 * stopped. It swallows exceptions from show and dismiss, logging show failures only in debug
 * builds.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class CustomDialog extends Dialog {
    private int layoutResId;

    public View contentView;

    public View getContentView() {
        return contentView;
    }

    public CustomDialog(Activity context, int layoutRes) {
        // Uses R.style.customDialog as the theme.
        this(context, R.style.customDialog, layoutRes);
    }

    public CustomDialog(Activity context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }


    /**
     * Set in onStop and never cleared here, so it stays true once the dialog has stopped.
     */
    private boolean stopped;

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{},
                        new byte[]{}), e.getMessage());
            }
        }
    }
}
