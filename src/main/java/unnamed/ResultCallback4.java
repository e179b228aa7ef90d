package unnamed;

/** Receives whether the device id query succeeded, with the session info (DeviceIdManager). */
public interface ResultCallback4 {
    void onResult(boolean success, String sessionInfo);
}
