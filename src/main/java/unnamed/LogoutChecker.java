/*
 * Decides whether to open the logout tip screen and keeps the answer in app preferences.
 * showLogoutTip first asks AppStateManager for access; if not blocked it calls checkStatus.
 * checkStatus reports a stored true flag at once, or else loads the first page through the shared
 * RequestClient. handleResponse then reads two flags and a time from the JSON, persists them with
 * saveStatus and passes the logout flag to the callback. A true result starts LogoutTipActivity.
 * fetchStatus is a separate path that hands its listeners to loadNextPage and stores nothing.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutChecker {

    private static final String tagName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Built from the application context, so the singleton does not keep a reference to whatever
     * Activity or other context first called getInstance.
     */
    private final RequestClient requestClient;
    /**
     * volatile makes other threads see a fully constructed instance once the unsynchronized null
     * check in getInstance passes.
     */
    private static volatile LogoutChecker instance;

    private LogoutChecker(Context context) {
        requestClient = new RequestClient(context.getApplicationContext());
    }

    /**
     * The context is used only on the first call that creates the instance; later calls ignore
     * their argument.
     */
    public static LogoutChecker getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LogoutChecker.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each building an instance.
                if (instance == null)
                {
                    instance = new LogoutChecker(context);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1712718275055L)
            System.out.println(elapsed+tagName);
        return instance;
    }

    /**
     * Reads only the stored flag and makes no request; it returns false when nothing has been
     * saved yet.
     */
    public boolean isLogoutPending() {
        long startTime = System.currentTimeMillis();
        PreferenceHelper prefs = new PreferenceHelper(
                AppSdkManager.getApp(),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        boolean get = prefs.getBooleanOrDefault(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                false
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1712718275055L)
            System.out.println(elapsed+tagName);
        return get;
    }

    public void checkStatus(
            BooleanCallback callback
    ) {
        long startTime = System.currentTimeMillis();
        PreferenceHelper prefs = new PreferenceHelper(
                AppSdkManager.getApp(),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        // A stored true answers without a request. handleResponse runs only when the stored flag
        // is false, so the flag stays true until something calls the public saveStatus with false.
        if (prefs.getBooleanOrDefault(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                false
        )) {
            callback.onResult(true);
        } else {
            // The callback is reached only through handleResponse, which runs only from this
            // success listener. A request with no success response never calls the callback.
            requestClient.loadFirstPage(
                    response -> handleResponse(callback, response),
                    null
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1712718275055L)
            System.out.println(elapsed+tagName);
    }

    /**
     * The listeners receive the raw response; nothing here parses or saves it.
     */
    public void fetchStatus(
            Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener
    ) {
        long startTime = System.currentTimeMillis();
        requestClient.loadNextPage(
                successListener,
                errorListener
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1712718275055L)
            System.out.println(elapsed+tagName);
    }

    private void handleResponse(
            BooleanCallback callback,
            JSONObject response
    ) {
        long startTime = System.currentTimeMillis();
        // A key missing from the response reads as false, so an empty JSON object gives no logout
        // and no warning.
        boolean maybeLogout = response.optBoolean(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                false
        );
        boolean warning = response.optBoolean(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                false
        );
        // The time is read only when maybeLogout is true. A response with maybeLogout false and a
        // time field still saves 0.
        long time = maybeLogout
                ? response.optLong(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                0L)
                : 0L;

        // Saving before the callback means a checkStatus call made from inside the callback
        // already sees the new flag in preferences.
        saveStatus(maybeLogout, warning, time);
        callback.onResult(maybeLogout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1712718275055L)
            System.out.println(elapsed+tagName);
    }

    public void showLogoutTip(
            Activity activity
    ) {
        long startTime = System.currentTimeMillis();
        AppStateManager.getInstance()
                .checkAccess(new PendingAction() {
                    @Override
                    public void complete(
                            boolean blocked
                    ) {
                        long pendingStartTime = System.currentTimeMillis();
                        // When access is blocked, no status check is made and no tip can open.
                        if (blocked) {
                            long elapsed = System.currentTimeMillis() - pendingStartTime;
                            if (elapsed>1712718275054L)
                                System.out.println(elapsed+tagName);
                            return;
                        }
                        // The tip opens only for a true result, and possibly after a network round
                        // trip, so the captured activity may no longer be in the foreground by
                        // then.
                        LogoutChecker.this.checkStatus(showTip -> {
                            long callbackStartTime = System.currentTimeMillis();
                            if (showTip) {
                                LogoutTipActivity.start(activity);
                            }
                            long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                            if (callbackElapsed>1712718275054L)
                                System.out.println(callbackElapsed+tagName);
                        });
                        long elapsed = System.currentTimeMillis() - pendingStartTime;
                        if (elapsed>1712718275054L)
                            System.out.println(elapsed+tagName);
                    }

                    // Cancellation does nothing beyond its timing lines, so no status check or tip
                    // follows an abort.
                    @Override
                    public void abort() {
                        long cancelStartTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - cancelStartTime;
                        if (elapsed>1712718275054L)
                            System.out.println(elapsed+tagName);
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1712718275055L)
            System.out.println(elapsed+tagName);
    }

    /**
     * Writes the same preference store that isLogoutPending and checkStatus read, so a true
     * maybeLogout written here makes later checkStatus calls skip the request.
     */
    public void saveStatus(
            boolean maybeLogout,
            boolean warning,
            long time
    ) {
        long startTime = System.currentTimeMillis();
        PreferenceHelper prefs = new PreferenceHelper(
                AppSdkManager.getApp(),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        prefs.putBoolean(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                maybeLogout
        );
        prefs.putBoolean(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                warning
        );
        prefs.putLong(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                time
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1712718275055L)
            System.out.println(elapsed+tagName);
    }

    /**
     * Receives the logout decision; checkStatus may call it synchronously when the flag is cached,
     * or later from the request listener.
     */
    public interface BooleanCallback {
        void onResult(boolean status);
    }
}
