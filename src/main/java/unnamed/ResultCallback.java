/*
 * Reports one of three outcomes: cancellation, an error message, or an AuthResult.
 */
package unnamed;

public interface ResultCallback {
    public static final String DEFAULT_TAG = ConstantsDecoder.decode(new byte[0], new byte[0]);
    void onCancel();

    void onError(String msg);

    void onResult(AuthResult result);
}
