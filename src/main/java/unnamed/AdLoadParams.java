package unnamed;

/** The web page's answer channel for an ad request (a DSBridge CompletionHandler's role): each ad event goes back as a JSON string. */
public interface AdLoadParams {
    void onResult(String result);
}
