/*
 * Manages a saved token and a cooldown window through one shared instance, with each network call
 * going through a fresh ApiClient2. requestData posts the given data; on success it passes that
 * same input string, not the server reply, to AppSdkManager.getInnerBuy().Il1l1I1 and stores it
 * under tokenKey. fetchAndCache posts commParams and, only on success, stores the boot-relative
 * time under timestampKey, which computeRemainingCooldown later reads. Failures from both calls
 * end in dispatchError, and every result reaches the caller through CacheCallback.onResult,
 * skipped when the callback is null.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 广告请求管理
 * 管理 Token 的请求与保存，以及请求后的 1 分钟冷却。
 */
public class AdRequestManager2 {

    /**
     * Store key that getSavedToken reads back and saveAndNotifySuccess writes to.
     */
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Store key holding the SystemClock.elapsedRealtime value written after a successful
     * fetchAndCache.
     */
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Error path for requestData; it only delegates to dispatchError.
     */
    private void reportError(CacheStore2.CacheCallback callback, VolleyError error) {
        long _l = System.currentTimeMillis();

        dispatchError(error, callback);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdRequestManager2 getInstance() {
        long _l = System.currentTimeMillis();

        AdRequestManager2 _result = InstanceHolder.getInstance();

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private AdRequestManager2() {

    }

    /**
     * The JVM initialises this holder class on first use, so the instance is built lazily and
     * exactly once, with no locking needed here.
     */
    public static final class InstanceHolder {

        private static final AdRequestManager2 instance = new AdRequestManager2();

        private InstanceHolder() {

        }

        public static AdRequestManager2 getInstance() {
            long _l = System.currentTimeMillis();

            AdRequestManager2 _result = instance;

            long _delta = System.currentTimeMillis() - _l;
            if(_delta > 1712718275381L) {
                System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return _result;
        }
    }

    private void saveAndNotifySuccess(String token, CacheStore2.CacheCallback callback, JSONObject response) {
        long _l = System.currentTimeMillis();

        // The token goes to Il1l1I1 before it is stored, and the store write and callback below
        // run as soon as this call returns, without waiting for either callback passed to it.
        AppSdkManager.getInnerBuy().Il1l1I1(token, new ResultCallback6() {
            public void handleString(String value) {
                long _l = System.currentTimeMillis();

                long _delta = System.currentTimeMillis() - _l;
                if(_delta > 1712718275380L) {
                    System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object value) {
                long _l = System.currentTimeMillis();

                // The cast assumes a String; any other value type throws ClassCastException.
                handleString((String) value);

                long _delta = System.currentTimeMillis() - _l;
                if(_delta > 1712718275380L) {
                    System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(ErrorInfo info) {
                long _l = System.currentTimeMillis();


                long _delta = System.currentTimeMillis() - _l;
                if(_delta > 1712718275381L) {
                    System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Overwrites any earlier token, so hasToken turns true after the first successful
        // requestData.
        MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(tokenKey, token);
        if (callback != null) {
            // Success carries fixed code and message strings plus the raw server response.
            callback.onResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    response);
        }

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns any VolleyError into a failed onResult with an empty JSONObject.
     */
    private void dispatchError(VolleyError error, CacheStore2.CacheCallback callback) {
        long _l = System.currentTimeMillis();

        String code = StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only YGServerError supplies a real code and message; other errors keep the fixed
        // defaults set above.
        if (error instanceof YGServerError) {
            YGServerError serverError = (YGServerError) error;
            code = String.valueOf(serverError.getErrorCode());
            message = serverError.getMessage();
        }
        if (callback != null) {
            callback.onResult(false, code, message, new JSONObject());
        }

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whole seconds left before a new fetch, or 0 when no cooldown applies.
     */
    private long computeRemainingCooldown(long cooldownSeconds) {
        long _l = System.currentTimeMillis();

        long _result;
        // A zero or negative window falls back to 60 seconds.
        if (cooldownSeconds <= 0) {
            cooldownSeconds = 60L;
        }
        long lastTime = MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(timestampKey, 0L);
        // 0 means fetchAndCache has never succeeded, so there is no cooldown.
        if (lastTime == 0L) {
            long _delta = System.currentTimeMillis() - _l;
            if(_delta > 1712718275381L) {
                System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0L;
        }
        // Both values come from elapsedRealtime, which restarts at boot, so a value saved before a
        // reboot can exceed the current one.
        long elapsed = SystemClock.elapsedRealtime() - lastTime;
        // A zero or negative gap, as after a reboot, is treated as an expired cooldown.
        if (elapsed <= 0L) {
            long _delta = System.currentTimeMillis() - _l;
            if(_delta > 1712718275381L) {
                System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0L;
        }
        // Rounds up to whole seconds despite the name: 60 s window with 12,300 ms elapsed gives
        // ceil(47.7) = 48; 60,500 ms elapsed gives ceil(-0.5), which casts to 0.
        long remainingMillis = (long) Math.ceil((cooldownSeconds * 1000.0 - elapsed) / 1000.0);

        // Clamps past-due values such as 75,000 ms elapsed (-15) to 0.
        _result = remainingMillis >= 0 ? remainingMillis : 0;

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    /**
     * Error path for fetchAndCache; it only delegates to dispatchError.
     */
    private void handleError(CacheStore2.CacheCallback callback, VolleyError error) {
        long _l = System.currentTimeMillis();

        dispatchError(error, callback);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSavedToken() {
        long _l = System.currentTimeMillis();

        // Returns "" when nothing has been stored yet.
        String _result = MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeString(tokenKey, "");

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    public void requestData(String encryptedData, String commParams, CacheStore2.CacheCallback callback) {
        long _l = System.currentTimeMillis();

        // A new client per call, built on the application context from AppSdkManager.
        ApiClient2 api = new ApiClient2(AppSdkManager.getApp());
        api.postDoubleParams(encryptedData, commParams, response -> {
            // Passes encryptedData itself as the token; the response is only forwarded to the
            // callback.
            saveAndNotifySuccess(encryptedData, callback, response);
        }, error -> {
            reportError(callback, error);
        });

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * False for both a missing and an empty token, since TextUtils.isEmpty treats null and ""
     * alike.
     */
    public boolean hasToken() {
        long _l = System.currentTimeMillis();

        boolean _result = !TextUtils.isEmpty(getSavedToken());

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }

    public void fetchAndCache(String commParams, CacheStore2.CacheCallback callback) {
        long _l = System.currentTimeMillis();

        ApiClient2 api = new ApiClient2(AppSdkManager.getApp());
        api.postSingleParam(commParams, response -> {
            long _l1 = System.currentTimeMillis();

            // Written only on success, so a failed fetch does not start the cooldown.
            MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .encode(timestampKey, SystemClock.elapsedRealtime());
            if (callback != null) {
                callback.onResult(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), response);
            }

            long _delta = System.currentTimeMillis() - _l1;
            if(_delta > 1712718275381L) {
                System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            handleError(callback, error);
        });

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the fixed 60-second window; see computeRemainingCooldown for the rounding.
     */
    public long getCooldownSeconds() {
        long _l = System.currentTimeMillis();

        long _result = computeRemainingCooldown(60L);

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718275381L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }


}
