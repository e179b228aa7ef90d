/*
 * Connects the app's login and payment flows to the Alipay SDK and reports each outcome as an
 * analytics event. login either returns the already bound Alipay user id at once, or asks the
 * backend through the AuthApi client for auth info, decrypts it, runs AuthTask.authV2 on a
 * background thread and posts the result to the main thread, where a returned auth code is sent to
 * the backend and the account is bound. pay runs PayTask.payV2 on a background thread and maps its
 * status to PayListener callbacks on the main thread, handing non-success results to
 * checkAuthResult. attachApplication must run first, since it creates the AuthApi client that
 * every network step uses. The static helpers let the anonymous Runnables reach the private
 * reporters of the bridge instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayBridge extends BaseApplicationHolder implements AuthPayPlugin {
    /**
     * Null until attachApplication runs; requestLogin, the post-auth login call and
     * checkAuthResult all dereference it, so any of them would throw a NullPointerException before
     * then.
     */
    private AuthApi apiClient;
    /**
     * Millisecond timestamp of the last request started by requestLogin; zero means none yet,
     * which lets the first call past the one-second guard.
     */
    private long lastRequestTime;

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * When UserService reports Alipay as bound, the event and onAuthSuccess happen synchronously
     * on the caller's thread; otherwise the result arrives later through requestLogin's
     * asynchronous chain, and useAlipayAuth only matters on that path.
     */
    @Override
    public void login(Activity activity, boolean useAlipayAuth, AuthCallback onGetAuthTokenListener) {
        long startTime = System.currentTimeMillis();
        UserService userService = ModuleRegistry.getModule(UserService.class);
        // An already bound Alipay account is returned without a new authorization
        if (userService.isAlipayBound()) {
            // The stored Alipay user id goes in the id field; memo is null, so reportResult leaves
            // that field out of the event.
            reportResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userService.getUserInfo().getAliUserId(), null);
            TextHolder textHolder = new TextHolder();
            textHolder.setText(userService.getUserInfo().getAliUserId());
            onGetAuthTokenListener.onAuthSuccess(textHolder);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275456L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        requestLogin(activity, useAlipayAuth, onGetAuthTokenListener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * super runs first so the base holder has the application before AuthApi is built from it.
     */
    @Override
    public void attachApplication(Application application) {
        long startTime = System.currentTimeMillis();
        super.attachApplication(application);
        this.apiClient = new AuthApi(application);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Throttles backend requests. Example: after a request at t=5000 ms, a call at t=5600 gives
     * 600 < 1000 and is dropped with only a log line, so its listener never hears back; a call at
     * t=6000 gives exactly 1000 and goes through.
     */
    private void requestLogin(final Activity activity, final boolean isAliLogin, final AuthCallback listener) {
        long startTime = System.currentTimeMillis();
        // Ignore repeated requests within one second
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 1000L) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275456L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stored before the request is sent, so the window counts from the request's start,
        // whether or not it later succeeds.
        lastRequestTime = System.currentTimeMillis();
        // A response goes to handleLoginResponse with the caller's flag; any network error becomes
        // a fixed failure through reportVolleyError.
        this.apiClient.fetchUserInfo(jSONObject -> handleLoginResponse(isAliLogin, activity, listener, jSONObject),
                volleyError -> reportVolleyError(listener, volleyError));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null response or one lacking the expected key fails at once; any exception from reading,
     * decrypting or inspecting the value is caught and reported as the same kind of failure.
     * Otherwise the listener's outcome comes later from the auth task.
     */
    private void handleLoginResponse(boolean useAlipayAuth, Activity activity, AuthCallback listener, JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        try {
            if (jSONObject == null || !jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
            } else {
                String aliPayAuthInfo = jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                aliPayAuthInfo = CryptoUtils.decrypt(aliPayAuthInfo);
                // A suffix is appended only when the decrypted info lacks a given marker, and
                // useAlipayAuth picks which of two suffixes; info that already has the marker is
                // passed on unchanged.
                if (!aliPayAuthInfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (useAlipayAuth) {
                        aliPayAuthInfo = aliPayAuthInfo + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        aliPayAuthInfo = aliPayAuthInfo + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                // Handed to a background thread because AuthTask.authV2 blocks until the Alipay
                // flow returns.
                runAuthTaskAsync(activity, aliPayAuthInfo, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns right after queuing; the listener is called later from runAuthTask's posted
     * Runnables.
     */
    private void runAuthTaskAsync(final Activity activity, final String authInfo, final AuthCallback listener) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                runAuthTask(activity, authInfo, listener);
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the background thread. Class.forName throws ClassNotFoundException when the named
     * class is absent, and that path posts a failure instead of starting AuthTask.
     */
    private void runAuthTask(final Activity activity, String authInfo, final AuthCallback listener) {
        long startTime = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both branches send status code 1 with no extra fields; only the message differs by
            // the result of canResolveSettingsIntent.
            if (AppUtils4.canResolveSettingsIntent(activity.getApplicationContext())) {
                reportStatus(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                reportStatus(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            final AuthTask authTask = new AuthTask(activity);
            // Blocks this background thread until Alipay returns; the result map is captured by
            // the Runnable posted next, so callbacks and the follow-up request run on the main
            // thread.
            final Map<String, String> alipayLogin = authTask.authV2(authInfo, true);
            ThreadDispatcher.postToMain(new Runnable() {
                // The same text, a fixed prefix plus volleyError.toString(), goes to the listener
                // and to the failure event, with the auth code and user id as the event's optional
                // fields.
                private void reportFailure(AuthCallback listener, String confirmInfo, String userId, VolleyError volleyError) {
                    long startTime = System.currentTimeMillis();
                    String back = StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.toString();
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), back);
                    listener.onAuthFailed(back);
                    reportResultFor(AlipayBridge.this, false, back, confirmInfo, userId);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1712718275456L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Binds the user id in UserService before notifying the listener, so the next
                // login takes the bound shortcut without a new authorization. The response body is
                // not read.
                private void reportSuccess(String confirmInfo, AuthCallback listener, String userId, JSONObject jSONObject) {
                    long startTime = System.currentTimeMillis();
                    ModuleRegistry.getModule(UserService.class).bindAlipayAccount(userId);
                    TextHolder textHolder = new TextHolder();
                    textHolder.setText(userId);
                    listener.onAuthSuccess(textHolder);
                    String prompt = StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), prompt);
                    reportResultFor(AlipayBridge.this, true, prompt, confirmInfo, userId);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1712718275456L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void run() {
                    long duration = System.currentTimeMillis();
                    // Wraps the SDK's raw result map so the status, user id, auth code and memo
                    // can be read from it.
                    AlipayAuthResult authResult = new AlipayAuthResult(alipayLogin, true);
                    String resultStatus = authResult.getResultStatus();
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                    // Only one status value counts as success. Success reports code 2 with the
                    // auth code and user id, then sends both to the backend, whose reply decides
                    // success or failure; any other status reports code 3 with a message built
                    // from the status and memo, while the listener gets a prefix plus the status
                    // only.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                        String userId = authResult.getUserId();
                        String authCode = authResult.getAuthCode();
                        reportStatusFor(AlipayBridge.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), authCode, userId);
                        // Reached through the static accessor because this code runs inside an
                        // anonymous class.
                        AuthApi localAuthApi = AlipayBridge.getApiClient(AlipayBridge.this);
                        localAuthApi.login(userId, authCode,
                                jSONObject -> reportSuccess(authCode, listener, userId, jSONObject),
                                volleyError -> reportFailure(listener, authCode, userId, volleyError));
                    } else {
                        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus, authResult.getMemo());
                        listener.onAuthFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                        reportStatusFor(AlipayBridge.this, 3, format, null, null);
                    }
                    long duration2 = System.currentTimeMillis() - duration;
                    if (duration2 > 1712718275456L) {
                        System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // No AuthTask runs on this path; the failure is still posted so the listener is called
            // on the main thread, and the event carries code 3 with no extra fields.
            ThreadDispatcher.postToMain(new Runnable() {

                public void run() {
                    long startTime = System.currentTimeMillis();
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    listener.onAuthFailed(error);
                    reportStatusFor(AlipayBridge.this, 3, error, null, null);
                    long duration2 = System.currentTimeMillis() - startTime;
                    if (duration2 > 1712718275456L) {
                        System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The boolean status and message are always set; id and memo are added only when non-empty,
     * since TextUtils.isEmpty treats null and "" alike. A JSONException is printed and the event
     * is still sent with whatever fields were put before it.
     */
    private void reportResult(final boolean status, final String message, final String id, final String memo) {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            if (!TextUtils.isEmpty(id)) {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            }
            if (!TextUtils.isEmpty(memo)) {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), memo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdkManager.reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared failure path for handleLoginResponse and reportVolleyError: the listener is notified
     * first, then a code 3 event with no extra fields is sent.
     */
    private void failWithMessage(String message, AuthCallback listener) {
        long startTime = System.currentTimeMillis();
        listener.onAuthFailed(message);
        reportStatus(3, message, null, null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every network error maps to the same fixed failure message; the error's details are not
     * passed to the listener.
     */
    private void reportVolleyError(AuthCallback listener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a string from a nested object in the result JSON and calls register with the result
     * and token unless it equals a given value. A null or empty result is skipped; malformed JSON
     * or a missing key throws JSONException, which is printed, and register is not called.
     */
    private void checkAuthResult(String result, String token) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(result)) {
            try {
                String errorCode = new JSONObject(result).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                    apiClient.register(result, token);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Status codes as used in this file: 1 when auth starts, 2 when an auth code arrives, 3 on
     * failure. A third fixed field is always added; the last two optional values receive, from
     * every caller here, either the auth code and user id or null.
     */
    private void reportStatus(int status, String message, String latitude, String longitude) {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(latitude)) {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), latitude);
            }
            if (!TextUtils.isEmpty(longitude)) {
                jSONObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdkManager.reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns right after queuing; payOrderInfo is passed unchanged to payV2, and listener calls
     * come later from runPayTask.
     */
    @Override
    public void pay(final Activity activity, String payOrderInfo, String productJson, final PayListener listener) {
        long startTime = System.currentTimeMillis();
        String signedPayInfo = payOrderInfo;
        final String productDetail = productJson;
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                runPayTask(activity, signedPayInfo, listener, productDetail);
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If the Class.forName check fails, onError(501, ...) is called directly on this background
     * thread, unlike every other outcome, which is posted to the main thread.
     */
    private void runPayTask(final Activity activity, String signedPayInfo, final PayListener listener, final String productJson) {
        long startTime = System.currentTimeMillis();
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Blocks until the Alipay payment flow returns.
            Map<String, String> payV2 = new PayTask(activity).payV2(signedPayInfo, true);
            ThreadDispatcher.postToMain(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    // A null result map gives onError(502, ...).
                    if (payV2 != null) {
                        String statusCode = (String) payV2.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String tradeNo = (String) payV2.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Any other status is parsed as an integer, so a status string of "123"
                        // gives onError(123, tradeNo); a null or non-numeric status throws, and
                        // onError(500, ...) is called instead.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode)) {
                            listener.onSuccess();
                        } else {
                            try {
                                int errorCode = Integer.parseInt(statusCode);
                                listener.onError(errorCode, tradeNo);
                            } catch (Exception e) {
                                listener.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // The raw result string and productJson go to checkAuthResult; any
                            // exception there is swallowed, so the error already given to the
                            // listener stands.
                            try {
                                dispatchCheckAuthResult(AlipayBridge.this, (String) payV2.get(StringDecoder.decode(new byte[]{}, new byte[]{})), productJson);
                            } catch (Exception e2) {
                            }
                        }
                    } else {
                        listener.onError(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1712718275455L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            listener.onError(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor so the anonymous Runnables in runAuthTask can reach the private client.
     */
    public static AuthApi getApiClient(AlipayBridge alipayBridge) {
        long startTime = System.currentTimeMillis();
        AuthApi sApiClient = alipayBridge.apiClient;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sApiClient;
    }

    /**
     * Forwards to the private reportStatus: code, message, then the two optional fields that are
     * dropped when empty.
     */
    public static void reportStatusFor(AlipayBridge authPayPlugin, int integer, String string, String acctId, String currentamount) {
        long startTime = System.currentTimeMillis();
        authPayPlugin.reportStatus(integer, string, acctId, currentamount);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the private checkAuthResult; pay's failure path calls it with productJson as the
     * token.
     */
    public static void dispatchCheckAuthResult(AlipayBridge authPayPlugin, String str, String powerLevel) {
        long startTime = System.currentTimeMillis();
        authPayPlugin.checkAuthResult(str, powerLevel);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the private reportResult as status, message, id and memo.
     */
    public static void reportResultFor(AlipayBridge authPayPlugin, boolean isCitySuccess, String loginNotifySuccess, String cityName, String currentAmount) {
        long startTime = System.currentTimeMillis();
        authPayPlugin.reportResult(isCitySuccess, loginNotifySuccess, cityName, currentAmount);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity; if nothing can handle
     * the intent, startActivity throws ActivityNotFoundException to the caller.
     */
    @Override
    public void openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275456L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
