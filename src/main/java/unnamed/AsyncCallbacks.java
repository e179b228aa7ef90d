/*
 * Holds a callback interface for one asynchronous boolean answer.
 */
package unnamed;

public class AsyncCallbacks {
    public interface BoolCallback {
        void onResult(boolean value);
    }
}
