package unnamed;

/** Told how the main business's permission check ends. */
public interface PermissionCheckCallback {
    void onRequestPermission();

    void onPermissionDenied();

    void onPermissionGranted();
}
