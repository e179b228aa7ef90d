/*
 * Fetches a device OAID through the cn.shuzilm Main SDK and reports one result to an OaidCallback.
 * loadOaid arms a timeout on the main looper, then after a background delay requests the regular
 * id, plus the HMS id when DeviceInfo.isSameManufacturer is true. Each SDK listener stores its
 * value and calls deliverResult, which returns early until the ids it needs differ from EMPTY_ID.
 * It then cancels the timeout and reports success or FAIL_CODE. If the timeout fires first,
 * onTimeout reports TIMEOUT_CODE and clears the callback, so later results reach no one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OaidHelper {

    public static final int START_DELAY_MS = 200;
    public static final int TIMEOUT_CODE = 500;
    public static final int FAIL_CODE = -1;
    private static final String EMPTY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final long TIMEOUT_MS = 3000L;
    private boolean hmsEnabled = false;
    private String oaid = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String hmsOaid = StringDecoder.decode(new byte[]{}, new byte[]{});

    private OaidHelper.OaidCallback callback;
    private Handler mainHandler;
    private Runnable timeoutTask;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * An id is unusable when it is empty or equals any of three decoded constants; deliverResult
     * uses this both to choose the HMS id and to decide between success and failure.
     */
    private boolean isInvalidId(String id) {
        return TextUtils.isEmpty(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id);
    }

    private void deliverResult() {
        // Wait until the regular id (and the HMS id, when enabled) has been received
        if (EMPTY_ID.equals(oaid)) {
            return;
        }
        if (hmsEnabled && EMPTY_ID.equals(hmsOaid)) {
            return;
        }

        // A usable HMS id wins even when oaid is also valid; if hmsOaid is still EMPTY_ID or
        // unusable, oaid is reported instead.
        String resultOaid = !EMPTY_ID.equals(hmsOaid) && !isInvalidId(hmsOaid) ? hmsOaid : oaid;
        // Cancelling the pending timeout stops onTimeout from reporting after a result; nulling
        // mainHandler means this cleanup runs once.
        if(mainHandler != null){
            mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            mainHandler = null;
        }
        if (isInvalidId(resultOaid)) {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultOaid);
            if (callback != null) {
                callback.onError(FAIL_CODE);
            }
        } else {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultOaid);
            if (callback != null) {
                callback.onSuccess(resultOaid);
            }
        }
    }

    private void onTimeout() {
        if (callback == null) {
            return;
        }
        callback.onError(TIMEOUT_CODE);
        LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback = null;
    }

    public static void notifyResult(OaidHelper helper) {
        helper.deliverResult();
    }

    public void loadOaid(Context context, String appId) {
        // The timeout is posted before the SDK is started, so the 3000 ms limit covers init and
        // both requests.
        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(timeoutTask = this::onTimeout, TIMEOUT_MS);
        
        Main.init(context, appId);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        ThreadDispatcher.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {

                // Both fields are overwritten before the requests start, replacing any values left
                // by an earlier load.
                setOaid(OaidHelper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setHmsOaid(OaidHelper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (DeviceInfo.isSameManufacturer()) {
                    // hmsEnabled is set before either request is made, so every deliverResult call
                    // already knows whether to wait for the HMS id.
                    setHmsEnabled(OaidHelper.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String s) {
                            setHmsOaid(OaidHelper.this, s);
                            notifyResult(OaidHelper.this);
                        }
                    });
                }else{
                    setHmsEnabled(OaidHelper.this, false);
                }
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        setOaid(OaidHelper.this, s);
                        notifyResult(OaidHelper.this);
                    }
                });
            }
        }, START_DELAY_MS);
    }

    /**
     * These static setters let the anonymous listeners write the fields; the returned value is
     * ignored by every caller shown.
     */
    public static String setOaid(OaidHelper helper, String oaid) {
        return helper.oaid = oaid;
    }

    public static String setHmsOaid(OaidHelper helper, String hmsOaid) {
        return helper.hmsOaid = hmsOaid;
    }

    public static boolean setHmsEnabled(OaidHelper helper, boolean hms) {
        return helper.hmsEnabled = hms;
    }

    /**
     * onError receives FAIL_CODE for an unusable id, or TIMEOUT_CODE when no result arrived within
     * TIMEOUT_MS.
     */
    public interface OaidCallback {
        void onSuccess(@NonNull String oaid);
        void onError(int code);
    }
}
