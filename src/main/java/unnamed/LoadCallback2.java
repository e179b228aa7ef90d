package unnamed;

/** Receives whether an ad platform config request succeeded, with its answer (AdPlatformManager.requestPlatform). */
public interface LoadCallback2 {
    void onResult(boolean success, String data);
}
