/*
 * Routes URL strings through ARouter to their targets, optionally with transition animations, and
 * returns silently when the URL is null or empty. Failures thrown while navigating are printed and
 * shown as a toast posted to the main thread: debug builds show the exception message, other
 * builds show a fixed decoded text. Routes ARouter cannot match reach onLost, which hands them to
 * onLostRoute; outside debug builds that reports them as a Sensors analytics event. getFragment
 * and navigateToPage navigate without a context or callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class ArouterNavigator {
    /**
     * Navigates with the given context; lost routes go to onLostRoute after NavCallback's default
     * handling. The toast is posted through ThreadDispatcher, so the error path works when this is
     * called off the main thread.
     */
    public static void navigateWithContext(String url, final Context context) {
        DebugConfig.isDebug();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    onLostRoute(postcard);
                }
            });
        } catch (final Exception ex) {
            ex.printStackTrace();
            // The message shown depends on the build: the raw exception text in debug, a fixed
            // decoded text otherwise.
            if (DebugConfig.isDebug()) {
                ThreadDispatcher.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.showToast(context, ex.getMessage());
                    }
                });
            } else {
                ThreadDispatcher.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Same flow as navigateWithContext, but applies enterAnim and exitAnim through withTransition
     * and uses the Activity as the navigation source.
     */
    public static void navigateWithTransition(String url, Activity activity, int enterAnim, int exitAnim) {
        DebugConfig.isDebug();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ARouter.getInstance().build(Uri.parse(url)).withTransition(enterAnim, exitAnim).navigation(activity, new NavCallback() {

                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    onLostRoute(postcard);
                }
            });
        } catch (final Exception ex) {
            ex.printStackTrace();
            // The toast uses the application context taken from activity rather than the activity
            // itself.
            final Context context = activity.getApplicationContext();
            if (DebugConfig.isDebug()) {
                ThreadDispatcher.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.showToast(context, ex.getMessage());
                    }
                });
            } else {
                ThreadDispatcher.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Shared target of both NavCallbacks; it only delegates to trackLostRoute.
     */
    public static void onLostRoute(Postcard postcard) {
        trackLostRoute(postcard);
    }

    /**
     * The navigation result is cast to Fragment, so the route must resolve to a Fragment type or
     * the cast throws ClassCastException.
     */
    public static Fragment getFragment(String url) {
        return (Fragment) ARouter.getInstance().build(url).navigation();
    }

    /**
     * Reports only outside debug builds and only when the postcard carries a Uri. It builds a JSON
     * object holding the lost URI and one fixed property, then sends it as a Sensors event. A
     * JSONException is printed and the event is dropped.
     */
    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (!DebugConfig.isDebug()) {
            if (uri == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fixed route and passes three extras under fixed decoded keys: intent, a true flag
     * and webViewTag. It then navigates with no context or callback.
     */
    public static void navigateToPage(String webViewTag, String intent) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), intent)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), webViewTag)
                .navigation();
    }
}
