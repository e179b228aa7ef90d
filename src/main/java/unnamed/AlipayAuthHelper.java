/*
 * Runs an Alipay sign-in: it asks AccountApi for auth info, decodes it, hands it to the Alipay
 * SDK's AuthTask and turns the SDK reply into one callback on each path through the code. The
 * success lambda passed to requestSimple does the work. The error lambda and the surrounding catch
 * both go to notifyError. AlipayAuthResult parses the SDK's map, and the status and sub code it
 * gives choose between notifySuccess, notifyCancel and notifyError. All three notify helpers
 * accept a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {
    private static final String KEY_RESULT_ROOT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_CANCEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATUS_FAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ERROR_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_OK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_AUTH_RESULT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The response must carry a nested JSON object with a non-empty auth string; if either is
     * missing, onError fires before the SDK is ever called. The activity is handed to AuthTask as
     * its host.
     */
    public static void authenticate(Activity activity, AdLoadCallback callback) {
        try {
            AccountApi.getInstance().requestSimple(response -> {
                JSONObject resultObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (resultObj == null) {
                    AlipayAuthHelper.notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                String authInfoEncrypted = resultObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String account = resultObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (TextUtils.isEmpty(authInfoEncrypted)) {
                    AlipayAuthHelper.notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Base64.decode with flag 0 (DEFAULT) gives raw bytes, which ByteDecoder
                // transforms with argument 3 before they are read as UTF-8 text.
                byte[] decryptedBytes = ByteDecoder.decode(Base64.decode(authInfoEncrypted, 0), 3);
                String plainAuthInfo = new String(decryptedBytes, StandardCharsets.UTF_8);

                // The second argument true asks the SDK to show its loading view; the returned map
                // is the raw SDK outcome that AlipayAuthResult parses.
                Map<String, String> authResultMap = new AuthTask(activity).authV2(plainAuthInfo, true);

                // Passing true makes AlipayAuthResult strip its leading and trailing marks from
                // each extracted field.
                AlipayAuthResult authResult = new AlipayAuthResult(authResultMap, true);

                String resultStatus = authResult.getResultStatus();
                // Success needs both the expected status and the expected sub code; a success
                // status with any other sub code is not treated as success and falls through to
                // the branches below.
                if (TextUtils.equals(resultStatus, STATUS_SUCCESS) && TextUtils.equals(authResult.getSubCode(), CODE_SUCCESS)) {
                    // Even on success, an empty auth code or user id is reported as an error, so
                    // callers never receive a half-filled AlipayAuthBean.
                    if (TextUtils.isEmpty(authResult.getAuthCode()) || TextUtils.isEmpty(authResult.getUserId())) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AlipayAuthHelper.notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AlipayAuthHelper.notifySuccess(callback, new AlipayAuthBean(authResult.getAuthCode(), authResult.getUserId()));
                    }
                } else if (TextUtils.equals(resultStatus, STATUS_CANCEL)) {
                    AlipayAuthHelper.notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, STATUS_FAIL)) {
                    AlipayAuthHelper.notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(authResult.getSubCode(), CODE_OK)) {
                    AlipayAuthHelper.notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AlipayAuthHelper.notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }, error -> AlipayAuthHelper.notifyError(callback, error.getMessage()));
        } catch (Exception exception) {
            // A failure while issuing the request is printed and then reported through the same
            // error path as a failed reply.
            exception.printStackTrace();
            AlipayAuthHelper.notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each notify helper skips a null callback, so authenticate can be called without a listener.
     */
    private static void notifySuccess(AdLoadCallback callback, AlipayAuthBean bean) {
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }

    private static void notifyError(AdLoadCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    private static void notifyCancel(AdLoadCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
