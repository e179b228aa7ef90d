package unnamed;

import android.text.TextUtils;

/** Makes the JS bridge plugin that a page's layout names (attribute jsPlugin of QuanWebView). */
public class JsLoader {
    private final String pluginClassName;

    public JsLoader(String pluginClassName) {
        this.pluginClassName = pluginClassName;
    }

    public JsBridgePlugin load() {
        if (TextUtils.isEmpty(pluginClassName)) {
            return null;
        }
        try {
            return (JsBridgePlugin) Class.forName(pluginClassName).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
