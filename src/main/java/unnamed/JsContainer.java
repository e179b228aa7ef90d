package unnamed;

/** The view that holds a bridged page (QuanWebView), as its JS bridge plugins see it. */
public interface JsContainer {
}
