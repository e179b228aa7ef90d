/*
 * Wraps an AdViewBase, passing it to NativeAdContainerWrapper's constructor as well, and forwards
 * getTextView and setTextSize to it, measuring elapsed time around each call.
 */
package unnamed;

import android.widget.TextView;

public class TimedViewDelegate extends NativeAdContainerWrapper implements AdViewBase {
    /**
     * Public and final, so callers can reach the wrapped view directly. Set once in the
     * constructor.
     */
    public final AdViewBase delegate;

    public TimedViewDelegate(AdViewBase delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    /**
     * Returns the wrapped view's TextView unchanged.
     */
    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView textView = delegate.getTextView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274803L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public void setTextSize(int textSize) {
        long startTime = System.currentTimeMillis();
        delegate.setTextSize(textSize);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274803L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
