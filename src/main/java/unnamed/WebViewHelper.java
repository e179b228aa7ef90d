/*
 * Sets up Android WebView instances, keeps track of them, and builds small script strings for
 * them. A shared static list of weak references holds each WebView passed to setupWebView or
 * registerWebView, and the class lock guards it. setBlockNetworkImageForAll walks that list to
 * switch image blocking on every live view, and drops cleared entries as it goes. A view only
 * joins the list through setupWebView or registerWebView, so one of these must run before the bulk
 * toggle can reach it. The other static helpers post EventBus events, splice values into strings
 * after a marker, open links through an Intent, post JSON bodies, run scripts and tear views down.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Stays null until the first registration. Weak references let views be collected without
     * being unregistered, and every access happens while holding the WebViewHelper class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViews = null;

    /**
     * Wraps what and json in a WebEvent and posts it to the default EventBus. A null json posts
     * nothing, so no WebEvent from here carries a null payload.
     */
    public static void postEvent(int what, String json) {
        if (json == null) {
            return;
        }
        WebEvent event = new WebEvent(what, json);
        EventBus.getDefault().post(event);
    }

    /**
     * Dead entries (null, or whose view was collected) are gathered first and removed after the
     * loop, because removing inside the for-each would throw ConcurrentModificationException.
     * Before any registration the list is null and nothing happens.
     */
    public static void setBlockNetworkImageForAll(boolean enable) {
        synchronized (WebViewHelper.class) {
            if (webViews != null) {
                ArrayList<WeakReference<WebView>> badList = new ArrayList<>();
                for (WeakReference<WebView> weakReference : webViews) {
                    if (weakReference == null) {
                        badList.add(weakReference);
                        continue;
                    }

                    WebView view = weakReference.get();
                    if (view == null) {
                        badList.add(weakReference);
                        continue;
                    }
                    WebSettings webSettings = view.getSettings();
                    if (null != webSettings) {
                        webSettings.setBlockNetworkImage(enable);
                    }
                }
                webViews.removeAll(badList);
            }
        }
    }

    /**
     * Compares entries by identity and returns early if the view is already present; in that case
     * no pruning is done. For example, registering C into [A, cleared, B] removes the cleared
     * entry and leaves [A, B, C].
     */
    public static void registerWebView(WebView webView) {
        if (webView == null)
            return;

        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> badList = new ArrayList<>();
            for (WeakReference<WebView> weakReference : webViews) {
                if (weakReference == null) {
                    badList.add(weakReference);
                } else if (weakReference.get() == null) {
                    badList.add(weakReference);
                } else if (weakReference.get() == webView) {
                    // 已经注册过了
                    return;
                }
            }
            // 清除无效的WebView
            webViews.removeAll(badList);
            // 添加新的注册
            webViews.add(new WeakReference<WebView>(webView));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean debug) {


        if (webView == null || context == null) {
            return;
        }

        // getDir is called on the application context, so the database directory is the app-wide
        // private one.
        Context appContext = context.getApplicationContext();

        // 启用调试开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static, process-wide switch, so the debug value from the most recent call
            // applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        // Replaces any chrome client set on this view before.
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        // With null settings the view is neither configured further, nor registered, nor stripped
        // of interfaces.
        if (null == settings) {
            return;
        }

        //设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启/关闭H5页面缓存功能
        settings.setAppCacheEnabled(true);
        //开启webstroge
        settings.setDomStorageEnabled(true);

        // Wide viewport together with overview mode lets the page's viewport meta tag set the
        // width, and pages start zoomed out to fit.
        settings.setUseWideViewPort(true);
        //指定页面适合载入WebView的容量的设置
        settings.setLoadWithOverviewMode(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        //不阻止加载图片
        settings.setLoadsImagesAutomatically(true);

        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //禁用多窗口
        settings.setSupportMultipleWindows(false);

        //允许使用 Application 数据库
        settings.setDatabaseEnabled(true);

        // getDir with mode 0 (MODE_PRIVATE) creates the directory if needed; its name comes from
        // ilI1.iIiil1.
        String databasepath = appContext.getDir(ilI1.iIiil1(new byte[]{}, new byte[]{}), 0).getPath();
        settings.setDatabasePath(databasepath);

        //启用地理定位
        settings.setGeolocationEnabled(true);

        //设置文本字体缩放比例,默认为100
        settings.setTextZoom(100);

        // 不允许file URL跨域访问
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 注册WebView
        registerWebView(webView);
        // setMixedContentMode only exists from API 21; older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            // https页面只允许加载http的图片和音视频
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);
    }

    /**
     * Finds the first marker, keeps url up to and including the character at that index, appends
     * the params, then appends the rest. Null params are skipped and do not count toward i, so
     * with (null, 5, 7) the output is 5, then a separator, then 7. String params get a prefix and
     * suffix, and others go through toString. A null or blank url, null params or a missing marker
     * return url unchanged.
     */
    public static String fillPlaceholders(String url, Object... params) {
        if (url == null || TextUtils.isEmpty(url.trim()))
            return url;
        if (params != null) {
            int start = url.indexOf(ilI1.iIiil1(new byte[]{}, new byte[]{}));

            if (start != -1) {
                StringBuffer sb = new StringBuffer();
                sb.append(url.substring(0, start + 1));

                int i = 0;
                for (Object p : params) {
                    if (p == null) {
                        continue;
                    }
                    if (p instanceof String) {
                        p = ilI1.iIiil1(new byte[]{}, new byte[]{}) + p
                                + ilI1.iIiil1(new byte[]{}, new byte[]{});
                    }
                    if (i == 0) {
                        sb.append(p);
                    } else {
                        sb.append(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        sb.append(p);
                    }
                    i++;
                }
                sb.append(url.substring(start + 1, url.length()));
                url = sb.toString();
            }
        }
        return url;
    }

    /**
     * Returns true for a null url or for any of four prefixes. openExternalUrl uses it to decide
     * when to return true without launching anything.
     */
    private static boolean startsWithKnownPrefix(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}));
    }

    /**
     * The three names are removed only below API 17; on newer levels this does nothing.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inserts one value after the character at the marker index, so for a marker at index i the
     * result is cmd up to i, then str, then the remainder. A blank or null cmd, a null value or a
     * missing marker return cmd unchanged.
     */
    public static String insertAfterMarker(String cmd, Object value) {
        if (cmd == null || TextUtils.isEmpty(cmd.trim()) || value == null)
            return cmd;

        int i = cmd.indexOf(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        if (i == -1) {
            return cmd;
        }

        String str = value instanceof String
                ? ilI1.iIiil1(new byte[]{}, new byte[]{}) + value + ilI1.iIiil1(new byte[]{}, new byte[]{})
                : value.toString();
        return cmd.substring(0, i + 1) + str + cmd.substring(i + 1, cmd.length());
    }

    /**
     * Detaches the view from its parent before removing its children and destroying it. Below API
     * 15 it stays attached to its parent when destroyed.
     */
    public static void destroyWebView(WebView webView) {

        if (webView == null) {
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup viewParent = (ViewGroup) webView.getParent();
            if (viewParent != null) {
                viewParent.removeView(webView);
            }
        }

        webView.removeAllViews();

        webView.destroy();
    }

    /**
     * A blank script is skipped, and exceptions from DWebView are printed rather than thrown.
     */
    public static void evaluateScript(DWebView dWebView, String str) {
        if (dWebView == null || str == null) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(str.trim())) {
                dWebView.evaluateJavascript(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two false-returning prefixes are checked before startsWithKnownPrefix, so they win when
     * a URL matches both. Any other target fires an Intent, whose action comes from ilI1, with the
     * parsed URI. It returns true even when startActivity throws, because the exception is
     * swallowed.
     */
    public static boolean openExternalUrl(Context context, String target) {
        if (target.startsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (target.startsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (startsWithKnownPrefix(target)) {
            return true;
        }
        try {
            Intent intent = new Intent(ilI1.iIiil1(new byte[]{}, new byte[]{}), Uri.parse(target));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * The body holds two integer fields set to 0 plus postData under a third key; in org.json,
     * putting a null postData removes that key. getBytes uses the platform default charset. The
     * same URL and bytes are then also passed to SensorsDataAutoTrackHelper.postUrl2.
     */
    public static void postJsonUrl(WebView webView, String url, JSONObject postData) {
        JSONObject json = new JSONObject();
        try {
            json.put(ilI1.iIiil1(new byte[]{}, new byte[]{}), 0);
            json.put(ilI1.iIiil1(new byte[]{}, new byte[]{}), 0);
            json.put(ilI1.iIiil1(new byte[]{}, new byte[]{}), postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] byteArray = json.toString().getBytes();
        webView.postUrl(url, byteArray);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, byteArray);
    }

    /**
     * Returns false at once for an empty script. From KitKat on, two regex replaceAll calls strip
     * patterns from the script, the result fills both arguments of a format template, and the
     * callback gets true only if the returned string equals one expected value. Below KitKat, or
     * when an exception is thrown before evaluation, the callback gets true without any script
     * running.
     */
    public static void evaluateScriptWithCallback(WebView webView, final String script, final ValueCallback<Boolean> valueCallback) {

        if (TextUtils.isEmpty(script) && valueCallback != null) {
            valueCallback.onReceiveValue(false);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                final String cmdA = script.replaceAll(ilI1.iIiil1(new byte[]{}, new byte[]{}), "")
                        .replaceAll(ilI1.iIiil1(new byte[]{}, new byte[]{}), "");

                String js = ilI1.iIiil1(new byte[]{}, new byte[]{});

                String formatScript = String.format(js, cmdA, cmdA);

                // The evaluateJavascript result is delivered asynchronously on the UI thread, so
                // the callback fires after this method returns.
                webView.evaluateJavascript(formatScript, resultValue -> {
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(TextUtils.equals(ilI1.iIiil1(new byte[]{}, new byte[]{}), resultValue));
                    }
                });
            } catch (Exception e) {
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(true);
                }
            }
        } else {
            if (valueCallback != null) {
                valueCallback.onReceiveValue(true);
            }
        }
    }

}
