/*
 * Creates and shows Android toasts, keeping one shared Toast in a static field. showToast and
 * showToastWithDuration post work to the main thread through ThreadDispatcher. On first use they
 * create the shared toast under a class lock with a double null check, then replace its text and
 * show it, so successive messages reuse the same Toast object. makeToast and makeToastFromResource
 * build a fresh toast on each call and do not touch the shared field. On API level 25, each toast
 * created here is passed to ToastHandlerHook.hookToast.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastHelper2 {
    /**
     * Null until the first show runs or setCurrentToast stores a toast. Setting it back to null
     * makes the next show create a new one.
     */
    private static Toast currentToast;

    /**
     * getText keeps any styling spans in the resource string. Delegating to makeToast means the
     * API 25 hook applies here too. An unknown id throws Resources.NotFoundException.
     */
    public static Toast makeToastFromResource(Context context, @StringRes int message, int duration) {
        long startTime = System.currentTimeMillis();
        Toast toast = makeToast(context, context.getResources().getText(message), duration);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * Returns its argument so it can be chained. A toast stored here is reused by later show calls
     * with its own duration.
     */
    public static Toast setCurrentToast(Toast toast) {
        long startTime = System.currentTimeMillis();
        currentToast = toast;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    public static Toast getCurrentToast() {
        long startTime = System.currentTimeMillis();
        Toast result = currentToast;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns as soon as the work is dispatched; the toast appears later, when the runnable runs
     * on the main thread.
     */
    public static void showToast(final Context context, final String message) {
        long startTime = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(new Runnable() {
            @Override
            public void run() {
                long innerStart = System.currentTimeMillis();
                // The shared toast is created lazily once and reused for every message
                if (getCurrentToast() == null) {
                    try {
                        // The second check under the lock means two runnables that both saw null
                        // create only one toast.
                        synchronized (ToastHelper2.class) {
                            if (getCurrentToast() == null) {
                                // The application context keeps the long-lived shared toast from
                                // holding an activity. The empty text is replaced before every
                                // show. LENGTH_LONG then applies to all later messages from either
                                // show method.
                                Toast toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                                setCurrentToast(toast);
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastHandlerHook.hookToast(getCurrentToast());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1712718274784L) {
                            System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Rethrows after the timing check, so a creation failure reaches whatever
                        // runs the main-thread runnable. If makeText failed, currentToast stays
                        // null and the next call retries.
                        throw e;
                    }
                }
                // Replacing the text of the reused toast updates the one already on screen rather
                // than queueing a second toast.
                getCurrentToast().setText(message);
                getCurrentToast().show();
                long innerEnd = System.currentTimeMillis();
                long innerElapsed = innerEnd - innerStart;
                if (innerElapsed > 1712718274784L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * isLongDuration matters only when this call creates the shared toast; otherwise the existing
     * duration is kept. For example, showToast followed by showToastWithDuration with false still
     * shows for LENGTH_LONG.
     */
    public static void showToastWithDuration(final Context context, final String message, final boolean isLongDuration) {
        long startTime = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(new Runnable() {
            @Override
            public void run() {
                long innerStart = System.currentTimeMillis();
                if (getCurrentToast() == null) {
                    try {
                        synchronized (ToastHelper2.class) {
                            if (getCurrentToast() == null) {
                                Toast toast = Toast.makeText(
                                    context.getApplicationContext(),
                                    "",
                                    isLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT
                                );
                                setCurrentToast(toast);
                                if (Build.VERSION.SDK_INT == 25) {
                                    ToastHandlerHook.hookToast(getCurrentToast());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1712718274784L) {
                            System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw e;
                    }
                }
                getCurrentToast().setText(message);
                getCurrentToast().show();
                long innerEnd = System.currentTimeMillis();
                long innerElapsed = innerEnd - innerStart;
                if (innerElapsed > 1712718274784L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the context as given rather than the application context, and returns the toast
     * unshown, so the caller must call show.
     */
    public static Toast makeToast(Context context, CharSequence message, int duration) {
        long startTime = System.currentTimeMillis();
        Toast toast = Toast.makeText(context, message, duration);
        if (Build.VERSION.SDK_INT == 25) {
            ToastHandlerHook.hookToast(toast);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }
}
