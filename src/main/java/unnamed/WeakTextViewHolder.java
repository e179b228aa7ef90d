/*
 * Keeps a TextView behind a weak reference so the holder does not keep the view alive, and returns
 * it through getView, which yields null once the view is gone.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class WeakTextViewHolder
        implements PageListener {
    /**
     * Stays null when the constructor is given a null view.
     */
    private WeakReference<TextView> viewRef;

    public WeakTextViewHolder(TextView paramTextView) {
        if (paramTextView != null) {
            this.viewRef = new WeakReference<>(paramTextView);
        }
    }

    public TextView getView() {
        long httpEnd53 = System.currentTimeMillis();
        Object localObject = this.viewRef;
        if (localObject == null) {
            localObject = null;
        } else {
            // get() returns null once the view has been garbage collected, so callers must
            // null-check the result.
            localObject = (TextView) ((WeakReference) localObject).get();
        }
        long httpEnd54 = System.currentTimeMillis();
        if (httpEnd54 - httpEnd53 > 1712718275353L) {
            System.out.println(httpEnd54 - httpEnd53 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return (TextView) localObject;
    }
}
