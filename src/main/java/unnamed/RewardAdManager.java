/*
 * Runs one rewarded-ad flow from a delay value to a reported outcome. A delay value reaches the
 * class through onResultReceived, and processPending decides whether to wait for it, give up, or
 * request an ad with it. A reward from the ad, or from the debug override, is sent to ApiClient,
 * and the callback decides success or failure. The two entry points share pendingDelay and
 * loading. If processPending runs first with nothing stored, it sets loading and starts a 5-second
 * timer, and the next onResultReceived uses its value at once. If onResultReceived comes first,
 * the value is parked in pendingDelay. Every branch ends in dispatchResult or onAdUnavailable, and
 * both post a sticky RewardStateEvent.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdManager {
    private static volatile RewardAdManager instance;
    public static final long NO_RESULT = -1L;

    /**
     * Stays null until checkEligible first runs. After that the computed answer is reused for the
     * singleton's lifetime, so later changes in UserConfig or the account are not re-evaluated.
     */
    private Boolean eligibleCache;
    /**
     * The ad unit currently in flight. The listener reads this field at callback time instead of
     * capturing the unit.
     */
    public AdUnit requestTask;
    // 0 while no result has arrived yet, NO_RESULT when there is nothing to request
    private final AtomicLong pendingDelay = new AtomicLong(0L);
    /**
     * True only while processPending is waiting for onResultReceived. Whichever of the timer or
     * onResultReceived sees it true first clears it and decides the outcome.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private Disposable timerDisposable;
    private RewardAdManager() {
        
    }

    /**
     * The state event and the refresh are posted before the reward service is told the outcome.
     */
    private void dispatchResult(boolean muteSound, boolean earned) {
        postStateEvent(earned);
        ComponentManager.Companion.getInstance().getRewardService().onRewardResult(muteSound, earned);
    }

    private void onAdUnavailable() {
        postStateEvent(false);
        ComponentManager.Companion.getInstance().getRewardService().onLoadTimeout();
    }

    /**
     * The delay becomes the placement string, so a delay of 3000 is sent as "3000". A debug
     * override that succeeds skips the real request entirely.
     */
    private void requestReward(long delay) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (tryCachedReward()) {
            return;
        }

        
        // Cancels and clears any earlier unit, so at most one ad unit is outstanding.
        cancelRequest();

        final AdRequest2 request = new AdRequest2();
        request.setContext(AppUtils3.getApplication());
        request.setPlacement(String.valueOf(delay));
        requestTask = ComponentManager.Companion.getInstance().getAdService().createAdUnit(request);
        requestTask.setListener(new AdRequestListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // The field may have been cleared by cancelRequest since execute(). A missing task
                // or a missing result counts as a failure with muteSound true.
                AdUnit task = requestTask;
                if (task == null) {
                    forwardResult(RewardAdManager.this, true, false);
                } else {
                    AdInfo4 adresult = task.getResult();
                    if (adresult == null) {
                        forwardResult(RewardAdManager.this, true, false);
                    } else {
                        deliverResult(RewardAdManager.this, adresult);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // An ad error is reported the same way as a missing result.
                forwardResult(RewardAdManager.this, true, false);
            }
        });
        requestTask.execute();
    }

    private void cancelRequest() {
        if (requestTask != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            requestTask.cancel();
            requestTask = null;
        }
    }

    // In debug builds a manually entered amount replaces the real ad request
    private boolean tryCachedReward() {
        if (!DebugConfig.isEnabled()) {
            return false;
        }
        String amountstr = InformationEdit.getRewardAmount();
        if (TextUtils.isEmpty(amountstr) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(amountstr)) {
            return false;
        }
        AdInfo4 adInfo = new AdInfo4();
        adInfo.setId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfo.setPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfo.setSourceType(AInfoAdSourceType.REWARD_VIDEO);
        adInfo.setToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            double amount = Double.parseDouble(amountstr);
            adInfo.setValue(amount);
        } catch (NumberFormatException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        reportReward(adInfo);
        return true;
    }

    /**
     * Static bridge used by the anonymous listener to reach the private reportReward.
     */
    public static void deliverResult(RewardAdManager manager, AdInfo4 adInfo) {
        manager.reportReward(adInfo);
    }

    public static void forwardResult(RewardAdManager manager, boolean muteSound, boolean earned) {
        manager.dispatchResult(muteSound, earned);
    }

    /**
     * Builds a JSON object with the reward, timestamp, request id and signature, and sends it
     * through an authenticated call. The outcome arrives asynchronously in onReportSuccess or
     * onReportError. A failure while building or sending counts as not earned.
     */
    private void reportReward(AdInfo4 adInfo) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getReward());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getTimestamp());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getRequestId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSign());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String jsonobj = StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.toString();
            ApiClient.getInstance().sendAuthenticated(obj, response -> onReportSuccess(adInfo, response),
                    error -> onReportError(error));
        } catch (Exception e) {
            e.printStackTrace();
            dispatchResult(true, false);
        }
    }

    /**
     * The preference flag and the ad timestamp are stored before success is dispatched, so
     * listeners reacting to the event see the updated UserConfig.
     */
    private void onReportSuccess(AdInfo4 adInfo, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        UserConfig.getInstance().setBooleanPref(true);
        UserConfig.getInstance().saveStringValue(String.valueOf(adInfo.getTimestamp()));
        dispatchResult(true, true);
    }

    private void onReportError(VolleyError err) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        dispatchResult(true, false);
    }

    /**
     * Waits 5000 ms on the io scheduler, so onTimerFired and the dispatch it triggers run off the
     * main thread.
     */
    private void startTimer() {
        timerDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(time -> onTimerFired(time));
    }

    private void onTimerFired(Long time) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Clearing loading here means a result that arrives after the timeout is parked in
        // pendingDelay instead of being acted on.
        loading.set(false);
        onAdUnavailable();
    }

    /**
     * If processPending is waiting, this value is consumed immediately. Example: processPending at
     * 0 s, then onResultReceived(3000) at 2 s, cancels the timer and requests the ad with "3000".
     * Otherwise the value is stored for the next processPending.
     */
    public void onResultReceived(long delay) {
        if (loading.get()) {
            loading.set(false);
            cancelTimer();
            if (delay != NO_RESULT) {
                requestReward(delay);
            } else {
                dispatchResult(false, false);
            }
        } else {
            pendingDelay.set(delay);
        }
    }

    /**
     * Ineligible users fail at once. Otherwise the stored delay picks the path: 0 waits for a
     * result under the timer, NO_RESULT fails, and any other value requests the ad.
     */
    public void processPending() {
        if (checkEligible()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String loadinginfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingDelay.get();
            long delay = pendingDelay.get();
            if (delay == 0) {
                // no result yet: wait for it until the timer gives up
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                loading.set(true);
                startTimer();
            } else if (delay == NO_RESULT) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                loading.set(false);
                dispatchResult(false, false);
            } else {
                loading.set(false);
                requestReward(delay);
            }
        } else {
            loading.set(false);
            dispatchResult(false, false);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. Not eligible for the prompt gives
     * false. A needed refresh gives true even when an account id exists. An account id, or the
     * stored flag being off, gives false. Anything else gives true.
     */
    public boolean checkEligible() {
        if (eligibleCache == null) {
            if (!UserConfig.getInstance().isEligibleForPrompt()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                eligibleCache = false;
                return false;
            } else if (UserConfig.getInstance().needsRefresh()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                eligibleCache = true;
                return true;
            } else if(!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getAccountService().getAccountId()) || UserConfig.getInstance().isStoredFlagOff()){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                eligibleCache = false;
                return false;
            } else {
              eligibleCache = true;
            }
        }
        return eligibleCache;
    }

    /**
     * Disposing stops a pending timer from firing. The reference is kept, and disposing it again
     * has no effect.
     */
    public void cancelTimer() {
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * A sticky post means subscribers that register later still receive the latest earned state.
     */
    private void postStateEvent(boolean earned) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + earned;
        ComponentManager.Companion.getInstance().getStateService().refresh();
        EventBus.getDefault().postSticky(new RewardStateEvent(earned));
    }

    /**
     * Lazy singleton using double-checked locking. The volatile field makes sure other threads see
     * a fully constructed instance.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }
}
