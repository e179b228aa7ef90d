package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description : Pending Third-Party App Installation Management Class
 */
public class PendingAppManager {

    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final static String spareKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Map<String, AdClickRecord> pendingApps = new HashMap<>();

    private DelayedHandlerThread workerThread;

    private final MMKV storage = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * DelayedHandlerThread - A HandlerThread that runs a single task after a delay.
     */
    public static class DelayedHandlerThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedHandlerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void postTask(long delay) {
            long t0 = System.currentTimeMillis();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275176L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void schedule(DelayedHandlerThread thread, long delay) {
            long t0 = System.currentTimeMillis();
            thread.postTask(delay);
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275176L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void prepare(DelayedHandlerThread thread) {
            long t0 = System.currentTimeMillis();
            thread.startLooper();
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275176L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void startLooper() {
            long t0 = System.currentTimeMillis();
            this.start();
            if (handler == null) {
                handler = new Handler(this.getLooper());
            }
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275176L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * SingletonHolder - Singleton holder class of PendingAppManager.
     * Description: This internal class holds the singleton instance of PendingAppManager.
     * Usage: The getInstance() method of this class should be called to get the singleton instance of PendingAppManager.
     */
    public static class SingletonHolder {
        private static final PendingAppManager instance = new PendingAppManager();

        public static PendingAppManager getInstance() {
            long t0 = System.currentTimeMillis();
            PendingAppManager ret = instance;
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275176L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        private SingletonHolder() {
        }
    }

    /**
     * Retrieves the singleton instance of PendingAppManager.
     *
     * @return The singleton instance of PendingAppManager.
     */
    public static PendingAppManager getInstance() {
        long t0 = System.currentTimeMillis();
        PendingAppManager ret = SingletonHolder.getInstance();
        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Constructor for the PendingAppManager class.
     * Description: This constructor is private to enforce the singleton pattern.
     * Additionally, it loads pending apps from storage during initialization.
     */
    private PendingAppManager() {
        String json = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            Map<String, AdClickRecord> saved = GsonUtils.fromJson(json, new TypeToken<Map<String, AdClickRecord>>() {
            }.getType());
            if (saved != null) {
                pendingApps.putAll(saved);
            }
        }
    }

    /**
     * Saves the pending apps to storage.
     * Description: This method serializes the pending apps map into JSON and stores it in MMKV.
     */
    private synchronized void saveToStorage() {
        long t0 = System.currentTimeMillis();
        storage.encode(spareKey, GsonUtils.toJson(pendingApps));
        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedules a check for pending apps.
     * Description: If the worker thread is not initialized, it creates and prepares the thread.
     * Then, if there are pending apps, it posts the check task to the handler of the thread.
     */
    private void scheduleCheck() {
        long t0 = System.currentTimeMillis();
        if (workerThread == null) {
            workerThread = new DelayedHandlerThread(() -> {
                checkPendingApps();
            });
            DelayedHandlerThread.prepare(workerThread);
        }
        if (!pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DelayedHandlerThread.schedule(workerThread, 0);
        }
        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks the pending apps and handles them accordingly.
     * This method is scheduled to be executed periodically by the worker thread.
     */
    private synchronized void checkPendingApps() {
        long t0 = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275177L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AppSdkManager.isDebugMode()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingApps);
        }
        Iterator<String> iterator = pendingApps.keySet().iterator();

        List<String> userDeleteList = new ArrayList<>();
        while (iterator.hasNext()) {
            String next = iterator.next();

            boolean clickExpired = pendingApps.get(next).isClickExpired();
            if (clickExpired) {
                LogUtils.info(logTag, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
                userDeleteList.add(next);
                continue;
            }

            //Already installed
            if (AppUtils.isAppInstalled(next)) {
                LogUtils.info(logTag, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adJson = pendingApps.get(next).getAdId();
                if (adJson != null) {
                    AdPositionConfig adPositionConfig = GsonUtils.fromJson(adJson, AdPositionConfig.class);
                    adPositionConfig.setVisible(true);
                    AdReportManager.reportDetailed2(adPositionConfig);
                }
                userDeleteList.add(next);
                continue;
            }

            LogUtils.info(logTag, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        for (String pkgName : userDeleteList) {
            pendingApps.remove(pkgName);
        }

        scheduleSave();

        if (!pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DelayedHandlerThread.schedule(workerThread, 60000L);
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds a pending app from the given record unless it is already installed.
     *
     * @param sourceRecord The AdSourceRecord containing pending ad information.
     */
    private synchronized void addPendingApp(AdSourceRecord sourceRecord) {
        long t0 = System.currentTimeMillis();
        AdClickRecord clickRecord = new AdClickRecord();

        String pkgName = sourceRecord.getName();
        boolean isInstalled = AppUtils.isAppInstalled(pkgName);
        if (isInstalled) {
            LogUtils.info(logTag, pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275177L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        clickRecord.setAdAppPackageName(pkgName);
        clickRecord.setClickTime(sourceRecord.getCreatedAt());
        clickRecord.setAdId(GsonUtils.toJson(sourceRecord.spec));
        pendingApps.put(pkgName, clickRecord);

        scheduleCheck();
        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Schedules the saving of pending apps to storage.
     * Description: This method schedules the execution of saveToStorage() in a background thread.
     */
    private void scheduleSave() {
        long t0 = System.currentTimeMillis();
        BackgroundExecutor.getInstance().executeOnPool(this::saveToStorage);
        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Enqueues a new pending app with the given AdSourceRecord.
     *
     * @param sourceRecord The AdSourceRecord containing pending ad information.
     */
    public void enqueueApp(AdSourceRecord sourceRecord) {
        long t0 = System.currentTimeMillis();
        boolean isOpened = AppSdkManager.getConfig().isTrackingEnabled();
        if (!isOpened) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275177L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (sourceRecord == null) {
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275177L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        addPendingApp(sourceRecord);
        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the pending apps checking process.
     * Description: If the pending apps are not empty, it triggers the checking process by scheduling the check task.
     */
    public void startChecking() {
        long t0 = System.currentTimeMillis();
        boolean isOpened = AppSdkManager.getConfig().isTrackingEnabled();
        if (!isOpened) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275177L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingApps.isEmpty()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tDiff = System.currentTimeMillis() - t0;
            if (tDiff > 1712718275177L) {
                System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduleCheck();
        long tDiff = System.currentTimeMillis() - t0;
        if (tDiff > 1712718275177L) {
            System.out.println(tDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
