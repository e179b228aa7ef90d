/*
 * Declares a tracking contract for events, for errors with a code and message, and for requests
 * whose method returns an int.
 */
package unnamed;

public interface Tracker {
    String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void trackEvent(String category,String action,String label);

    void trackError(String category,String action,String label,int code,String message);

    int trackRequest(String category,String status,String url,boolean isSuccess,boolean printSwitch);
}
