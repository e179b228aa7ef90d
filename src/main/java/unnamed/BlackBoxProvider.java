/*
 * Obtains a device "black box" token from the TDRisk SDK and delivers it to listeners. initialize
 * fetches the token on a background task in two ways, an asynchronous callback and a direct call,
 * and records each in callbackResult or directResult before passing it to storeResult. storeResult
 * runs on the main thread and resolves waiting listeners with the first non-empty token.
 * requestBlackBox answers at once from an in-memory result or a persisted value under seven days
 * old; otherwise, if the stored delay is non-zero, it queues the listener and a delayed task
 * answers later. The finished flag, reset by each request, keeps one batch of listeners from being
 * resolved twice.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxProvider {
    /**
     * The literals 0 and 1 that initialize passes as sources and stores as pair codes match
     * SOURCE_CALLBACK and SOURCE_DIRECT.
     */
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_DIRECT = 1;
    public static final int SOURCE_NONE = -1;

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set when the class loads and reset by initialize; every elapsed time sent to EventReporter2
     * in initialize and requestBlackBox is measured from it.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    // 获取到的黑盒子，临时存储到内存中。
    private static String cachedBox;

    /**
     * A copy-on-write list, so the main thread can iterate it while requestBlackBox adds listeners
     * from its caller's thread.
     */
    private static final List<BlackBoxListener> pendingListeners = new CopyOnWriteArrayList<>();

    private static final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * Set once and never cleared here, so reportFlagAndLong fires once per process, for whichever
     * result storeResult handles first.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);

    public interface BlackBoxListener {
        void onResult(String box);
    }

    public static Pair<String, Integer> callbackResult;
    public static Pair<String, Integer> directResult;

    /**
     * Logs the duration and saves it through MmkvStore.saveNumber; requestBlackBox takes its wait
     * delay from MmkvStore.getNumber.
     */
    public static void recordDuration(long duration) {
        long startMillis = System.currentTimeMillis();
        LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{})+ duration);
        MmkvStore.saveNumber(duration);
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback result wins over the direct result when both exist. It reports its pair code
     * and the time since startTime, and returns "" when neither has arrived.
     */
    private static String resolveCachedValue() {
        long startMillis = System.currentTimeMillis();
        if (callbackResult != null) {
            EventReporter2.reportAll(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            String value = callbackResult.first;
            long costMillis = System.currentTimeMillis() - startMillis;
            if(costMillis > 1712718275375L) {
                System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        if (directResult != null) {
            EventReporter2.reportAll(true, directResult.second, SystemClock.elapsedRealtime() - startTime);
            String value = directResult.first;
            long costMillis = System.currentTimeMillis() - startMillis;
            if(costMillis > 1712718275375L) {
                System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static String getBlackBox() {
        long startMillis = System.currentTimeMillis();
        String value = cachedBox;
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The work is posted to the main thread so that the flag checks, the listener loop and clear()
     * happen in one order with the delayed task in requestBlackBox.
     */
    private static void storeResult(String box, int source, long st) {
        long startMillis = System.currentTimeMillis();
        ThreadDispatcher.postToMain(() -> {long taskStartMillis = System.currentTimeMillis();
            // 如果有最早到了的情况，触发完成回调，缓存结果，清除临时回调监听集合

            if (!TextUtils.isEmpty(box) && pendingListeners.size() > 0 && !finished.get()) {
                // Listeners are resolved only for a non-empty token that arrives while some are
                // waiting and the batch is unfinished. For example, a direct "" followed by a
                // callback "abc" resolves them with "abc". A token that arrives with no listeners
                // waiting stays only in callbackResult or directResult.
                finished.set(true);
                cachedBox = box;
                for (BlackBoxListener pendingListener : pendingListeners) {
                    pendingListener.onResult(box);
                }
                pendingListeners.clear();
                EventReporter2.reportAll(!TextUtils.isEmpty(box), -1, SystemClock.elapsedRealtime() - st);
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + box + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            // 如果没有调用过,做最早返回任务,仅做一次
            if (!reported.get()) {
                reported.set(true);
                EventReporter2.reportFlagAndLong(false, SystemClock.elapsedRealtime() - st, source);
            }
            long taskCostMillis = System.currentTimeMillis() - taskStartMillis;
            if(taskCostMillis > 1712718275375L) {
                System.out.println(taskCostMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is the callback path's entry into storeResult.
     */
    public static void report(String box, int source, long st) {
        long startMillis = System.currentTimeMillis();
        storeResult(box, source, st);
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Results exist in memory only after this runs, so requestBlackBox falls back to persisted or
     * delayed answers until then.
     */
    public static void initialize(Context context) {
        long startMillis = System.currentTimeMillis();

        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();

        // Installed-package-list and sensor collection are switched off in the SDK options.
        final TDRisk.Builder builder = new TDRisk.Builder()
                .partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appKey(StringDecoder.decode(new byte[]{}, new byte[]{})).country(TDRisk.COUNTRY_CN).disableInstallPackageList().disableSensor();
        
        // 多线发起
        ThreadDispatcher.executeTask(() -> {long taskStartMillis = System.currentTimeMillis();
            try {
                TDRisk.initWithOptions(context, builder);
            } catch (Exception e) {
                if (AppSdkManager.isDebugMode()) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String str) {long callbackStartMillis = System.currentTimeMillis();
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (SystemClock.elapsedRealtime() - startTime) +  StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                    // The pair is set before report posts its work, so a delayed task in
                    // requestBlackBox can find it through resolveCachedValue.
                    callbackResult = new Pair<>(str, 0);
                    report(str, 0, startTime);
                    // Only a non-empty token is persisted, so an empty callback does not replace a
                    // saved one.
                    if (!TextUtils.isEmpty(str)) {
                        MmkvStore.saveText(str);
                    }
                    // The token is posted through ConfigRequester even when it is empty.
                    new ConfigRequester(context).postWithId(str, null, null);
                    long callbackCostMillis = System.currentTimeMillis() - callbackStartMillis;
                    if(callbackCostMillis > 1712718275375L) {
                        System.out.println(callbackCostMillis+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            try {
                // The synchronous fetch can finish before the callback; both race into
                // storeResult, where the first non-empty token wins.
                final String blackBox = TDRisk.getBlackBox();
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
                directResult = new Pair<>(blackBox, 1);
                storeResult(blackBox, 1, startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long taskCostMillis = System.currentTimeMillis() - taskStartMillis;
            if(taskCostMillis > 1712718275375L) {
                System.out.println(taskCostMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isFinished() {
        long startMillis = System.currentTimeMillis();
        boolean value = finished.get();
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Lookup order is in-memory result, then persisted text, then a delayed retry. Resetting
     * finished first lets a new batch be resolved.
     */
    public static void requestBlackBox(final BlackBoxListener listener) {
        long startMillis = System.currentTimeMillis();

        LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
        finished.set(false);
        // A null listener just marks the batch finished and returns.
        if (listener == null) {
            finished.set(true);
            long costMillis = System.currentTimeMillis() - startMillis;
            if(costMillis > 1712718275375L) {
                System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 先通过回调方法调用存起来的数据看能不能获取到,能获取到直接回调
        String cValue = resolveCachedValue();
        if (TextUtils.isEmpty(cValue)) {
            long ts = MmkvStore.getTimestamp();
            long duration = System.currentTimeMillis() - ts;
            // 604800000 ms is seven days. A token saved three days ago gives a duration of
            // 259200000, which is under the limit, so it is used; older text is ignored.
            if (duration < 604800000L) {
                cValue = MmkvStore.getText();
                LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + cValue);
            } else {
                LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        final long delay = MmkvStore.getNumber();
        LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        // The listener is queued only when nothing was found and the delay is non-zero. With a
        // delay of 0 it is answered at once, possibly with "".
        if (TextUtils.isEmpty(cValue) && delay != 0) {
            pendingListeners.add(listener);

            ThreadDispatcher.postBackgroundDelayed(() -> {long taskStartMillis = System.currentTimeMillis();
                // If storeResult already resolved the batch, finished is true and this task does
                // nothing.
                if (!finished.get() && pendingListeners.size() >= 1) {
                    ThreadDispatcher.postToMain(() -> {long mainStartMillis = System.currentTimeMillis();
                        finished.set(true);
                        // This can still be "" when neither fetch finished within the delay, and
                        // listeners then receive that.
                        String value = resolveCachedValue();
                        cachedBox = value;
                        for (BlackBoxListener pending : pendingListeners) {
                            pending.onResult(value);
                        }
                        // The size is logged before clear(), so it counts the listeners just
                        // answered.
                        LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + value +  StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingListeners.size());
                        pendingListeners.clear();
                        EventReporter2.reportAll(!TextUtils.isEmpty(value), -1, SystemClock.elapsedRealtime() - startTime);
                        long mainCostMillis = System.currentTimeMillis() - mainStartMillis;
                        if(mainCostMillis > 1712718275375L) {
                            System.out.println(mainCostMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    long taskCostMillis = System.currentTimeMillis() - taskStartMillis;
                    if(taskCostMillis > 1712718275375L) {
                        System.out.println(taskCostMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                long taskCostMillis = System.currentTimeMillis() - taskStartMillis;
                if(taskCostMillis > 1712718275375L) {
                    System.out.println(taskCostMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, delay);
        } else {
            // The immediate path answers only this listener; any listeners already queued stay in
            // the list, and finished is now true.
            finished.set(true);
            cachedBox = cValue;
            listener.onResult(cValue);
            EventReporter2.reportAll(!TextUtils.isEmpty(cValue), -1, SystemClock.elapsedRealtime() - startTime);
            LogUtils.info(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + cValue);
        }
        long costMillis = System.currentTimeMillis() - startMillis;
        if(costMillis > 1712718275375L) {
            System.out.println(costMillis+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
