package unnamed;

import wendu.dsbridge.DWebView;

/** An object the page calls through the JS bridge; told when it is put on a page and when the page goes. */
public interface JsBridgePlugin {
    void onCreate(DWebView webView, JsContainer container);

    void onDestroy(DWebView webView);
}
