/*
 * Text view holder that shows a formatted count each time onPageSelected is called.
 */
package unnamed;

import android.widget.TextView;

public class CountdownTextView extends WeakTextViewHolder {

    public CountdownTextView(TextView textView) {
        super(textView);
    }

    @Override
    public void onPageSelected(int count) {
        long start=System.currentTimeMillis();
        TextView textView = getView();
        // The view may be gone, so the text is set only when it is present; a negative count is
        // still formatted and then the view is hidden.
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), count));
        }
        if (count < 0) {
            ViewUtils.hide(textView);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275353L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
