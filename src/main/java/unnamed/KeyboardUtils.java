/*
 * Gets the InputMethodManager from a Context by a decoded service name and uses it to hide or show
 * the soft keyboard for a given view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // isActive() with no argument reports whether any view is active in the input method; a
        // missing manager counts as inactive.
        return inputMethodManager != null && inputMethodManager.isActive();
    }

    public static void hideKeyboardIfActive(Context context, View view) {
        // Hides only when isKeyboardActive returns true.
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }
    }

    /**
     * Hides by the view's window token with no flags.
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * showSoftInput usually has effect only when the view can take and has input focus.
     */
    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).showSoftInput(view, 0);
    }
}
