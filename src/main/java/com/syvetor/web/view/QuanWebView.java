package com.syvetor.web.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.syvetor.basis.R;

import unnamed.JsBridge;
import unnamed.JsBridgePlugin;
import unnamed.JsContainer;
import unnamed.JsLoader;

/**
 * A page in a BaseWebView (child web_view of the layout), with the layout's other views under and over it. The layout
 * names the page's JS bridge plugin (attribute jsPlugin); onContentReady comes when the page has loaded.
 */
public class QuanWebView extends FrameLayout implements JsContainer {
    private BaseWebView webView;
    private String jsPluginName;
    private JsBridge jsBridge;
    private Object jsInterface;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QuanWebView);
            jsPluginName = a.getString(R.styleable.QuanWebView_jsPlugin);
            a.recycle();
        } else {
            setWebView(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setWebView(findViewById(R.id.web_view));
    }

    /** The layout's web view (between the views under the page and those over it), or a new one under all. */
    private void setWebView(BaseWebView view) {
        if (view == null) {
            view = new BaseWebView(getContext());
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        webView = view;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onContentReady();
            }
        });
    }

    public void setupJsInterface(JsBridge bridge, JsLoader loader) {
        jsBridge = bridge;
        JsBridgePlugin plugin = loader == null ? null : loader.load();
        jsInterface = plugin;
        if (bridge != null && plugin != null) {
            bridge.addPlugin(plugin, this);
        }
    }

    /** The page has loaded. */
    public void onContentReady() {
    }

    public void pauseVideo() {
        webView.onPause();
    }

    public void resumeVideo() {
        webView.onResume();
    }

    public void onUiStop() {
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void destroy() {
        if (jsBridge != null) {
            jsBridge.destroy();
        }
        webView.destroy();
    }

    public String getJsPluginName() {
        return jsPluginName;
    }

    public Object getJsInterface() {
        return jsInterface;
    }

    public BaseWebView getWebView() {
        return webView;
    }

    public View getContainerView() {
        return this;
    }
}
