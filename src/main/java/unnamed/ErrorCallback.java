/*
 * Callback that receives the ErrorInfo of a failure.
 */
package unnamed;

public interface ErrorCallback {
    void onError(ErrorInfo info);
}
