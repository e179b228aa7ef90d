/*
 * Obtains the device OAID once per app and hands it to the SDK. A cached value is used at once,
 * and otherwise one timed request goes to either an OaidHelper keyed by the ad config or
 * MiitHelper. The static requestStartMillis marks a request in flight and is cleared by
 * reportOutcome. reportOutcome sends one timing/result event over the app's lifetime and persists
 * its flags. After the first load takes a cached or retryable path, initOnce starts one silent
 * background fetch that only refreshes the stored value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private volatile static OaidManager instance;
    /**
     * Per-instance, not persisted, so the silent refresh in initOnce runs at most once per
     * process.
     */
    private boolean initStarted = false;
    private String oaid;
    private PreferenceHelper store;
    /**
     * Persisted; once true, later outcomes are logged but not reported again.
     */
    private boolean reported;
    /**
     * Persisted; set only alongside the first report, when that outcome was code 500 with network
     * available.
     */
    private boolean retryable;

    /**
     * -1 means no timed request is pending; load sets it and reportOutcome resets it.
     */
    public static long requestStartMillis = -1;

    /**
     * Restores the cached OAID and both flags from preferences so decisions survive restarts.
     */
    public OaidManager(Context context) {
        store = new PreferenceHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        oaid = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        retryable = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static OaidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Precedence is cached OAID, then retryable flag, then a new request; the first two also start
     * the one-off silent refresh.
     */
    public void load(Context context, Runnable onProcess) {
        if (!TextUtils.isEmpty(oaid)) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+oaid);
            processOaid(oaid, onProcess);
            initOnce(context);
            return;
        }

        // After an earlier 500 with network, no timed request is made; action 4 is posted straight
        // away, the same action posted on failures.
        if (retryable) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AccountManager.getInstance().postLoginAction(4);
            initOnce(context);
            return;
        }

        // A request is already in progress
        if(requestStartMillis != -1){
            return;
        }

        requestStartMillis = SystemClock.elapsedRealtime();
        requestOaid(context, false, onProcess);
    }

    // initOnly: only fetch and store the OAID, without reporting the outcome
    private void requestOaid(Context context, final boolean initOnly, final Runnable onProcess) {
        AdConfig3 adConfig = AppSdkManager.getConfig();

        // The keyed OaidHelper is used only when a config exists with a non-empty OAID key.
        if (!isSkipped() && adConfig != null && !TextUtils.isEmpty(adConfig.getOaidKey())) {
            new OaidHelper(new OaidHelper.OaidCallback() {
                @Override
                public void onError(int errorCode) {
                    if (!initOnly) {
                        notifyResult(OaidManager.this, context, errorCode, "");
                        AccountManager.getInstance().postLoginAction(4);
                    }
                }

                @Override
                public void onSuccess(@NonNull String resultOaid) {
                    // The silent refresh updates the SDK, the field and the store but skips
                    // onProcess and action 3.
                    if (initOnly) {
                        AppSdkManager.updateOaid(resultOaid);
                        setOaid(OaidManager.this, resultOaid);
                        getStore(OaidManager.this).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), resultOaid);
                    } else {
                        // Reports 200 first, then processOaid runs the callback, persists the
                        // value and posts action 3.
                        notifyResult(OaidManager.this, context, 200, resultOaid);
                        runProcess(OaidManager.this, resultOaid, onProcess);
                    }
                }
            }).loadOaid(context, adConfig.getOaidKey());
        } else {
            // Null is replaced and whitespace trimmed so the case-insensitive comparison below
            // gets a stable string.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                manufacturer = manufacturer.trim();
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)
            ) {

                // For these manufacturers no provider is queried; a non-silent request reports
                // code 1008611 and posts action 4.
                if (!initOnly) {
                    reportOutcome(context, 1008611, "");
                    AccountManager.getInstance().postLoginAction(4);
                }
            } else {
                new MiitHelper(new MiitHelper.OaidCallback() {
                    @Override
                    public void onError(int errorCode) {
                        if (!initOnly) {
                            notifyResult(OaidManager.this, context, errorCode, "");
                            AccountManager.getInstance().postLoginAction(4);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String resultOaid) {
                        if (initOnly) {
                            AppSdkManager.updateOaid(resultOaid);
                            setOaid(OaidManager.this, resultOaid);
                            getStore(OaidManager.this).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), resultOaid);
                        } else {
                            notifyResult(OaidManager.this, context, 200, resultOaid);
                            runProcess(OaidManager.this, resultOaid, onProcess);
                        }
                    }
                }).loadOaid(context);
            }
        }
    }

    private boolean isSkipped() {
        return false;
    }

    /**
     * Guards the background fetch so repeated load calls start it once.
     */
    private void initOnce(Context context) {
        if (initStarted) {
            return;
        }
        initStarted = true;
        requestOaid(context, true, null);
    }

    /**
     * The SDK gets the value before onProcess runs, so the callback can rely on it.
     */
    private void processOaid(String oaid, Runnable onProcess) {
        AppSdkManager.updateOaid(oaid);
        if (onProcess != null) {
            onProcess.run();
        }
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        AccountManager.getInstance().postLoginAction(3);
    }

    public static void runProcess(OaidManager oaidManager, String oaid, Runnable onProcess){
        oaidManager.processOaid(oaid, onProcess);
    }

    public static String setOaid(OaidManager oaidManager, String oaid){
        oaidManager.oaid = oaid;
        return oaid;
    }

    public static PreferenceHelper getStore(OaidManager oaidManager){
        return oaidManager.store;
    }

    private void reportOutcome(Context context, int code, String oaid) {
        // Time since load stamped the request, e.g. start 10000 and now 10350 give 350 ms.
        final long elapsedMillis = SystemClock.elapsedRealtime() - requestStartMillis;
        LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{})+code + StringDecoder.decode(new byte[]{}, new byte[]{})+oaid);
        // Cleared before the reported check, so a new request can start even when this outcome is
        // not sent.
        requestStartMillis = -1;

        // The outcome is reported only once
        if (reported) return;
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedMillis);
            // Success is decided only by code 200; any other code takes the error branch.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 200 == code);
            if (200 != code) {
                String values = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Known codes map to their own description; other codes keep the default set
                // above.
                switch (code) {
                    case 500:
                        values = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008615:
                        values = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008611:
                        values = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008612:
                        values = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008613:
                        values = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        break;
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), values);
            } else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter5.getInstance().reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        // The flag is persisted before the in-memory one is set, so a restart also sees the event
        // as sent.
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        reported = true;

        // Because of the early return above, retryable can only be set by the outcome that
        // produced the single report.
        if (code == 500 && NetworkUtils2.isNetworkAvailable(context)) {
            retryable = true;
            store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
    }

    /**
     * Static entry point used by the provider callbacks to reach the private reportOutcome.
     */
    public static void notifyResult(OaidManager oaidManager, Context context, int code, String oaid){
        oaidManager.reportOutcome(context, code, oaid);
    }

}
