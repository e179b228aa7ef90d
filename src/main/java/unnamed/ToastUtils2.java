/*
 * Turns errors into short toast messages and reports whether the error was a Volley network error.
 * The two-argument overloads pass a null message to the three-argument form. That form maps each
 * Volley error subclass to a fixed message, and a CommonServerError supplies its own text. A blank
 * result falls back to a default, and the toast is shown directly on the main thread or posted
 * there from other threads.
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
import com.syvetor.basis.net.CommonServerError;

public class ToastUtils2 {
    /**
     * 转换服务器的错误为可读信息并显示
     *
     * @param context 上下文
     * @param error   异常对象,如果是Exception则根据类型转换为可读信息显示,否则显示默认信息
     * @return 是否是服务器错误
     */
    public static boolean showError(final Context context, Object error) {
        Exception e = null;
        // Any non-Exception object becomes null, so such input ends in the default message and a
        // false result.
        if (error != null && error instanceof Exception) {
            e = (Exception) error;
        }
        return showError(context, e, null);
    }

    /**
     * 转换服务器的错误为可读信息并显示
     *
     * @param context 上下文
     * @param e       异常
     * @return 是否是服务器错误
     */
    public static boolean showError(final Context context, Exception e) {
        return showError(context, e, null);
    }

    /**
     * 显示一条错误信息,网络异常时按异常类型转换为可读信息
     *  @param context 上下文
     * @param e       服务端返回的异常
     * @param message 错误信息
     * @return 是否是服务器错误
     */
    public static boolean showError(final Context context, Exception e, String message) {
        // Without a context no toast can be made, so the method returns false at once.
        if (context == null) {
            return false;
        }
        boolean isServableError = false;
        // For any VolleyError the caller's message is overwritten. The first matching branch wins,
        // so the check order decides the text.
        if (e != null && e instanceof VolleyError) {
            if (e instanceof CommonServerError) {
                // A CommonServerError with a blank message still falls through to the default text
                // below.
                message = e.getMessage();
            } else if (e instanceof TimeoutError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ServerError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof ParseError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof NetworkError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (e instanceof AuthFailureError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // The result is true for every VolleyError, including the final catch-all branch.
            isServableError = true;
        }
        // Trimming makes a whitespace-only message count as empty and get the default text.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The Looper comparison detects the main thread; other threads hand the toast to
        // ThreadDispatcher.postToMain.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastHelper2.makeToast(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // The anonymous Runnable needs a final copy, since message is reassigned above.
            final String finalMessage = message;
            ThreadDispatcher.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastHelper2.makeToast(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return isServableError;
    }
}
