/*
 * Static helpers that set up Android WebViews, run JavaScript in them, decide whether a URL stays
 * in the page or goes to another app through an intent, and encode URLs that fail a decoded
 * pattern. A shared list of weak references holds the DWebView instances passed to
 * registerWebView, so setBlockNetworkImages can later change image loading on each one still alive
 * without keeping any of them in memory. registerWebView and setBlockNetworkImages are the only
 * methods that touch that list, and both lock on the class and prune cleared references as they
 * go. Every evaluate*Script method runs its script through evaluateJavascriptCompat, which picks
 * the call to use by API level. Each post and loadUrl call is also sent to an analytics helper
 * with the same arguments.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper2 {

    /**
     * encodeUrl returns this only when URLEncoder rejects the decoded charset name.
     */
    public static final String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on the first registerWebView call and only read or changed while holding the class
     * lock. The entries are weak, so registering a view never keeps it in memory after it is gone.
     * The next register or setBlockNetworkImages pass drops any cleared entries.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * The decoded pattern is compiled again on every call, and the whole trimmed url must match it
     * (matches, not find). Both branches return the match result. A null url throws
     * NullPointerException from trim.
     */
    public static boolean isValidUrl(String url) {
        String regEx = StringDecoder.decode(new byte[]{}, new byte[]{});
        regEx = regEx.trim();
        final Pattern p = Pattern.compile(regEx);
        final Matcher m = p.matcher(url.trim());
        final boolean result = m.matches();
        if (result) {
            return true;
        } else {
            return result;
        }
    }

    /**
     * Puts postJson under one decoded key and sets two other decoded keys to 0, then POSTs the
     * UTF-8 bytes of that JSON as the request body. If a put throws, the exception is printed and
     * the keys already added are still sent.
     */
    public static void postJsonToUrl(final WebView webView, final String url, final JSONObject postJson) {

        final JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), postJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final byte[] postData = json.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        // Reports the same url and body to the analytics helper after the real post.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * Removes the view from its parent before destroy, so the view hierarchy does not keep a
     * destroyed WebView. A null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                final ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            // Child views are removed first, then destroy releases the WebView's native resources.
            // The view must not be used after this.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Returns true when url contains either of two decoded substrings; a null url returns false.
     */
    public static boolean containsKeyword(String url) {
        if ((url == null) || ((!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                && (!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))))) {
            return false;
        }
        return true;
    }

    /**
     * The return value says whether a back step was taken, so a caller handling the back key can
     * run its own handling when there is no history.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs one fixed decoded script through evaluateJavascriptCompat. evaluateNoOpScript and
     * evaluateResetScript work the same way with other fixed scripts.
     */
    public static void evaluateBlankScript(DWebView webView) {
        final String script = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateJavascriptCompat(webView, script);
    }

    /**
     * Removes three decoded interface names, but only on API levels below 17; from 17 on this does
     * nothing. A null view is ignored.
     */
    public static void removeJsInterfaces(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT < 17) {
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * If url starts with a decoded prefix, another decoded string is put in front of it. The
     * result is returned unchanged when it fully matches isValidUrl; otherwise encodeUrl encodes
     * the whole string behind its own decoded prefix.
     */
    public static String normalizeUrl(@NonNull String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
        if (isValidUrl(url)) {
            return url;
        }
        return encodeUrl(url);
    }

    /**
     * Returns true when the url is handled here and the WebView should not load it. A url that
     * starts with neither of two decoded prefixes is always handled: if isSpecialUrl accepts it,
     * it is dropped with no action; any other url goes to startActivity with a decoded action. A
     * url with one of those prefixes is handled only when it ends with a decoded suffix and the
     * activity starts. url must be non-null, because startsWith runs before isSpecialUrl checks
     * for null.
     */
    public static boolean handleUrlScheme(Context context, String url) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (isSpecialUrl(url)) {
                return true;
            } else {
                Intent intent;
                try {
                    intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
                // Returns true even when startActivity threw, so a scheme nothing can open is
                // dropped instead of loaded in the page.
                return true;
            }
        } else {
            boolean result = false;
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    result = true;
                } catch (Exception ignored) {
                }
            }
            return result;
        }
    }

    /**
     * Adds webView only once: if an entry already points to the same instance, the method returns
     * early and skips pruning on that call. Null or cleared entries are collected and removed
     * after the loop, because removing them inside the for-each would throw
     * ConcurrentModificationException.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper2.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            final ArrayList<WeakReference<DWebView>> deletes = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    deletes.add(weakReference);
                    continue;
                }
                if (weakReference.get() == null) {
                    deletes.add(weakReference);
                    continue;
                }
                if (weakReference.get() == webView) {
                    return;
                }
            }
            webViews.removeAll(deletes);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Skips a null view and a script that is empty after trimming. Exceptions from
     * BaseWebView.evaluateJavascript are printed, not passed on.
     */
    public static void evaluateJs(BaseWebView webView, String script) {
        try {
            if (webView != null && script != null) {
                if (!TextUtils.isEmpty(script.trim())) {
                    webView.evaluateJavascript(script);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 19, a decoded prefix plus the script goes to evaluateJavascript with no result
     * callback. Below 19, the script is loaded as a url built from another decoded prefix, and
     * that load is also reported to the analytics helper.
     */
    private static void evaluateJavascriptCompat(DWebView webView, String script) {
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + script, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + script;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    public static void evaluateNoOpScript(DWebView webView) {
        final String script = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateJavascriptCompat(webView, script);
    }

    /**
     * Sets up a view for general pages and installs a WebViewClient that passes page-finished and
     * url-override events to listener. Unlike setupWebViewWithDatabase, it turns off databases and
     * geolocation, lets JavaScript from file URLs read other files, turns off overscroll, and does
     * not register the view for setBlockNetworkImages. If the settings are null, it returns after
     * the chrome client and debugging flag are already applied.
     */
    @TargetApi(19)
    public static void setupWebView(DWebView webView, boolean debug, final WebPageListener listener) {
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= 19) {
            // This is a process-wide static setting, so the last setup call decides debugging for
            // every WebView in the app.
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true); //允许使用js

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许通过js打开新窗口
        webSettings.setAllowFileAccessFromFileURLs(true); //允许通过file URL加载的Javascript读取其他的本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); // 加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true); // 以概览模式加载页面

        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false); //禁用文件访问
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式

        webSettings.setSupportMultipleWindows(false); //多窗口

        webSettings.setDatabaseEnabled(false); //数据库

        webSettings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 解决5.0以上HTTPS HTTP混合问题
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);

        final String userAgent = webSettings.getUserAgentString();
        DeviceInfo.setWebUserAgent(userAgent);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true answer from listener stops the WebView from loading url. Otherwise the
                // default decision applies, and with no listener nothing is overridden.
                if (listener != null && listener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * A null url counts as special and so is treated as handled. Otherwise the result is true for
     * any of four decoded prefixes.
     */
    private static boolean isSpecialUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Form-encodes the entire url, including colons and slashes, with a decoded charset name, and
     * puts a decoded prefix in front of it.
     */
    public static String encodeUrl(@NonNull String url) {
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode (
                url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fallbackUrl;
    }

    /**
     * Applies block to each registered view that is still alive and prunes cleared references in
     * the same pass. Does nothing if no view was ever registered. Only views added through
     * registerWebView, which setupWebViewWithDatabase calls, are affected.
     */
    public static void setBlockNetworkImages(boolean block) {
        synchronized (WebViewHelper2.class) {
            if (webViews == null) {
                return;
            }
            final ArrayList<WeakReference<DWebView>> deletes = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    deletes.add(weakReference);
                    continue;
                }
                final WebView webView = weakReference.get();
                if (webView == null) {
                    deletes.add(weakReference);
                    continue;
                }
                final WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(block);
                }
            }
            webViews.removeAll(deletes);
        }
    }

    public static void evaluateResetScript(DWebView webView) {
        final String script = StringDecoder.decode(new byte[]{}, new byte[]{});
        evaluateJavascriptCompat(webView, script);
    }

    /**
     * Sets up a view with file access from file URLs turned off, database storage in an app
     * directory, and geolocation turned on. It registers the view so setBlockNetworkImages reaches
     * it and reports it to SensorsTracker. No WebViewClient is set here, and context must be
     * non-null.
     */
    @TargetApi(19)
    public static void setupWebViewWithDatabase(Context context, DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true); //允许使用js

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //允许通过js打开新窗口
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); // 加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true); // 以概览模式加载页面

        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式

        webSettings.setSupportMultipleWindows(false); //多窗口

        webSettings.setDatabaseEnabled(true); //数据库
        // getDir creates the directory if it does not exist, and mode 0 is Context.MODE_PRIVATE.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());

        webSettings.setGeolocationEnabled(true);

        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 解决5.0以上HTTPS HTTP混合问题
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJsInterfaces(webView);

        SensorsTracker.showWebView(webView);

        final String userAgent = webSettings.getUserAgentString();
        DeviceInfo.setWebUserAgent(userAgent);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Picks one of two decoded scripts based on on, and runs it through evaluateJavascriptCompat.
     */
    public static void evaluateToggleScript(DWebView webView, boolean on) {
        final String script;
        if (on) {
            script = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            script = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        evaluateJavascriptCompat(webView, script);
    }

    /**
     * The callbacks arrive through the WebViewClient set in setupWebView, so, like other
     * WebViewClient callbacks, they run on the UI thread.
     */
    public interface WebPageListener {
        void onPageLoaded(WebView view, String url);
        boolean shouldOverrideUrl(WebView view, String url);
    }
}
