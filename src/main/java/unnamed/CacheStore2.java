package unnamed;

import org.json.JSONObject;

/** The token cache module (TimedConfigStore): stores and fetches the server token behind AdRequestManager2. */
public interface CacheStore2 extends ApplicationAware {
    void store(String data, String commParams, CacheCallback callback);

    String loadString();

    void loadAsync(String commParams, CacheCallback callback);

    long getLongValue();

    boolean isFlagEnabled();

    interface CacheCallback {
        void onResult(boolean success, String code, String message, JSONObject data);
    }
}
