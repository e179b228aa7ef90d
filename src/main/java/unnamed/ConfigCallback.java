package unnamed;

/** AdConfigManager3's answer to a user-config fetch (fetchConfig). */
public interface ConfigCallback {
    void onSuccess(AdConfig5 config);

    void onFailure(String message);
}
