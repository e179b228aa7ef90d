package unnamed;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/** Puts JS bridge plugins on a page, so that its scripts call them, and lets them go with the page. */
public class JsBridge {
    private final DWebView webView;
    private final List<JsBridgePlugin> plugins = new ArrayList<>();

    public JsBridge(DWebView webView) {
        this.webView = webView;
    }

    public void addPlugin(JsBridgePlugin plugin, JsContainer container) {
        webView.addJavascriptObject(plugin, null);
        plugins.add(plugin);
        plugin.onCreate(webView, container);
    }

    public void destroy() {
        for (JsBridgePlugin plugin : plugins) {
            plugin.onDestroy(webView);
        }
        plugins.clear();
    }
}
