/*
 * Turns an error into a short toast and reports whether that error was a Volley network error.
 * showErrorForObject and showException both lead into showErrorToast. It picks the text from the
 * exception type, a caller message or a generic network-error string. It then shows the toast on
 * the main thread, posting to it when called from another thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class ErrorToaster {

    /**
     * Any object that is not an Exception, null included, shows the generic network-error text and
     * yields false, because showErrorToast then gets neither an exception nor a message.
     */
    public static boolean showErrorForObject(Context context, Object obj) {
        long b = System.currentTimeMillis();
        boolean value = false;
        if (obj != null && obj instanceof Exception) {
            value = showErrorToast(context, (Exception) obj, null);
        } else {
            value = showErrorToast(context, null, null);
        }
        long c = System.currentTimeMillis() - b;
        if (c > 1712718274745L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }


    /**
     * The caller's errorMsg is used only when e is not a VolleyError; for a VolleyError it is
     * overwritten. For example, an IOException with "Oops" shows "Oops" and returns false, while a
     * TimeoutError with "Oops" shows the timeout string and returns true.
     */
    public static boolean showErrorToast(final Context context, Exception e, String errorMsg) {
        long b = System.currentTimeMillis();
        // Without a context no resource can be read and no toast made, so the method returns false
        // at once.
        if (context == null) {
            long c = System.currentTimeMillis() - b;
            if (c > 1712718274745L) {
                System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean vaild = false;
        if (e != null && e instanceof VolleyError) {
            vaild = true;
            // The first matching instanceof wins, so a YGServerError keeps its own message rather
            // than a resource string from a later branch.
            if (e instanceof YGServerError) {
                errorMsg = e.getMessage();
            } else if (e instanceof TimeoutError) {
                errorMsg = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                errorMsg = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                errorMsg = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                errorMsg = context.getString(R.string.yg_sdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                errorMsg = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                errorMsg = context.getString(R.string.yg_sdk_net_work_error);
            }
        }
        // Null, empty or whitespace-only text, including a null getMessage result, falls back to
        // the generic string so the toast is never blank.
        if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
            errorMsg = context.getString(R.string.yg_sdk_net_work_error);
        }

        // On any thread other than the main one, the message is copied into a final local and
        // shown by a posted Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastHelper2.makeToast(context, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            final String message = errorMsg;
            ThreadDispatcher.postToMain(new Runnable() {
                @Override
                public void run() {
                    long b = System.currentTimeMillis();
                    if (context != null) {
                        ToastHelper2.makeToast(context, message, Toast.LENGTH_SHORT).show();
                    }
                    long c = System.currentTimeMillis() - b;
                    if (c > 1712718274745L) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long c = System.currentTimeMillis() - b;
        if (c > 1712718274745L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result says only whether e was a VolleyError, not whether the toast appeared.
        return vaild;
    }

    public static boolean showException(Context context, Exception e) {
        long b = System.currentTimeMillis();
        boolean value = showErrorToast(context, e, null);
        long c = System.currentTimeMillis() - b;
        if (c > 1712718274745L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
