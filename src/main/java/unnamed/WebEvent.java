package unnamed;

/** The EventBus event WebViewHelper.postEvent posts for the web pages: a type and its JSON. */
public class WebEvent {
    public final int what;
    public final String json;

    public WebEvent(int what, String json) {
        this.what = what;
        this.json = json;
    }
}
