package unnamed;

import android.widget.TextView;

/** A render view with a countdown text (TimedViewDelegate wraps it). */
public interface AdViewBase extends AdLoadListener2 {
    TextView getTextView();

    void setTextSize(int textSize);
}
