// Small working replacement for DSBridge's DWebView (wendu.dsbridge is not served): a WebView whose page calls the
// @JavascriptInterface methods of added Java objects through window._dsbridge.call(name, json) and gets their answers back.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Bridge.call splits the called name at its last dot, finds the object added under the part before
 * it (or under "" when there is no dot), and runs its first annotated method of that name that
 * takes at most one argument, or two with a CompletionHandler second. It returns the result as
 * JSON with code 0, or code -1 when nothing matches or the call throws. Later answers go to the
 * page callback named by "_dscbstub", posted on the main thread.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Adds an object whose @JavascriptInterface methods the page calls as "namespace.method" (no namespace: "method"). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    private void callPage(String callback, Object value, boolean last) {
        if (callback == null || callback.isEmpty()) {
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", 0);
            answer.put("data", value == null ? JSONObject.NULL : value);
        } catch (JSONException ignored) {
        }
        String script = callback + "(" + answer + ");" + (last ? "delete window." + callback + ";" : "");
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** Runs the script in the page (DSBridge's one-argument form, from any thread). */
    public void evaluateJavascript(String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private static Object adapt(Object data, Class<?> type) {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type.isInstance(data)) {
            return data;
        }
        if (type == String.class) {
            return String.valueOf(data);
        }
        if (type == JSONObject.class && data instanceof String) {
            try {
                return new JSONObject((String) data);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                int dot = methodName.lastIndexOf('.');
                Object target = javascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
                String name = methodName.substring(dot + 1);
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                Object data = args.opt("data");
                String callback = args.optString("_dscbstub", null);
                Method method = find(target, name);
                if (method == null) {
                    return ret.toString();
                }
                Class<?>[] types = method.getParameterTypes();
                Object result;
                if (types.length == 2) {
                    CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            callPage(callback, retValue, true);
                        }

                        @Override
                        public void complete() {
                            callPage(callback, null, true);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            callPage(callback, value, false);
                        }
                    };
                    result = method.invoke(target, adapt(data, types[0]), handler);
                } else if (types.length == 1) {
                    result = method.invoke(target, adapt(data, types[0]));
                } else {
                    result = method.invoke(target);
                }
                ret.put("code", 0);
                ret.put("data", result == null ? JSONObject.NULL : result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();
        }

        private Method find(Object target, String name) {
            if (target == null) {
                return null;
            }
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                        && (method.getParameterTypes().length < 2
                        || method.getParameterTypes()[1] == CompletionHandler.class)) {
                    return method;
                }
            }
            return null;
        }
    }
}
