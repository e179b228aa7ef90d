/*
 * Defines a base for toast-like objects whose subclasses supply the message text through
 * getMessage and the actual presentation through showInternal. display runs showInternal and then
 * reports success to an optional callback. markShown and markHidden set a volatile flag that
 * isShown reads, so the flag reflects only what callers record, not anything showInternal does.
 * Most other accessors return fixed values (false, true, null or 0). Each method times its own
 * body with the wall clock and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class AbstractToast {

    /**
     * Receives the outcome of display, which passes success true and a null error message, so
     * errorMessage is null on that path.
     */
    public interface Callback2 {
        void onResult(boolean success, String errorMessage);
    }

    /**
     * Volatile so that a write by markShown or markHidden on one thread is seen by isShown on
     * another; it starts false and only those two methods change it.
     */
    private volatile boolean shown;
    public boolean enabled = true;

    /**
     * Supplied by subclasses; logMessage and getMessageText call it on every invocation, so its
     * cost is included in their timings.
     */
    public abstract String getMessage();

    /**
     * Logs the subclass message, with the result of StringDecoder.decode appended, through
     * LogUtils.warn with a null first argument; isVerbose does not change what is logged.
     */
    public void logMessage(boolean isVerbose) {
        long startTime = System.currentTimeMillis();
        LogUtils.warn(null, getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // The print runs only when the measured milliseconds exceed this constant; the same check
        // closes each method in this class.
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * showInternal runs synchronously before the callback, so the callback fires only after the
     * subclass returns. If showInternal throws, the callback is skipped and the exception
     * propagates. display does not change shown, so markShown must be called separately.
     */
    public void display(Context context, AdConfig3 adConfig, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        showInternal(context, adConfig);
        if (callback != null) {
            callback.onResult(true, null);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns exactly what getMessage returns, including null.
     */
    public String getMessageText() {
        long startTime = System.currentTimeMillis();
        String message = getMessage();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    public boolean isDismissible() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public boolean isShown() {
        long startTime = System.currentTimeMillis();
        // The volatile field is read once into a local, so the value returned is the one seen at
        // that moment.
        boolean result = shown;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Deprecated
    public boolean isLegacyEnabled(int legacyFlags) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Deprecated
    public boolean supportsLegacyDuration(int durationMs) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void setMessage(String newMessage) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null, so callers that display a title must handle its absence.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns 0 regardless of the subclass or the value passed to display.
     */
    public int getDuration() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Subclass hook that does the actual presentation; display passes its context and adConfig
     * straight through.
     */
    public abstract void showInternal(Context context, AdConfig3 adConfig);

    /**
     * Idempotent: repeated calls leave shown true until markHidden runs.
     */
    public void markShown() {
        long startTime = System.currentTimeMillis();
        shown = true;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Idempotent: repeated calls leave shown false until markShown runs.
     */
    public void markHidden() {
        long startTime = System.currentTimeMillis();
        shown = false;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void attachToActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
