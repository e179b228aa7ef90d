/*
 * Turns stat writes, table clears and upload checks into Handler messages, so all database work
 * runs in handleMessage rather than in the caller. The public enqueue and request methods only
 * post a message code with its object, and dispatchMessage does the DAO work for each code. An
 * upload check counts the stored rows and notifies the listener. Once the count reaches the
 * threshold, Room's runInTransaction calls call() to read and delete the pending stats, which are
 * then passed to the uploader. A locked database resends the message wrapped in a Payload, so
 * every branch unwraps a Payload before casting its object.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable only so that runInTransaction(this) can run loadPendingStats inside one Room
 * transaction.
 */
public final class StatDispatcher implements Handler.Callback, Callable {
    /**
     * Message codes that dispatchMessage switches on; any other code is ignored.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_SAVE_JSON = 102;
    private static final int MSG_CHECK_COUNT = 103;
    private static final int MSG_SAVE_STAT = 104;
    private final Handler handler;
    private final StatUploader uploader;
    private final BatchListener listener;
    /**
     * Set only after the tracker runnable has been replaced, so a failed or skipped hook is tried
     * again on the next message.
     */
    private volatile boolean invalidationHooked = false;

    public StatDispatcher(AppConfig3 config, BatchListener listener) {
        this.uploader = new StatUploader(config);
        this.listener = listener;
        // This object is the handler's callback, so every message posted below reaches
        // handleMessage.
        this.handler = StatUtils.newHandler(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this
        );
    }

    /**
     * The nested object is taken out on the caller's thread; the save branch later parses it into
     * a list of ids and inserts them.
     */
    public void enqueueJson(JSONObject json) {
        long l = System.currentTimeMillis();
        JSONObject inner = DeviceReportHelper.extractNestedObject(json);
        Message message = handler.obtainMessage(MSG_SAVE_JSON, inner);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Stat is built on the caller's thread; only the insert waits for the handler.
     */
    public void enqueueStat(String sessionId, JSONObject json) {
        long l = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(sessionId, json);
        Message message = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestClear() {
        long l = System.currentTimeMillis();
        android.os.Message message = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestUpload(int batchSize) {
        long l = System.currentTimeMillis();
        // The int travels as an autoboxed Integer in obj, and the check branch casts it back.
        android.os.Message message = handler.obtainMessage(MSG_CHECK_COUNT, batchSize);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Threshold 0 uploads whenever any row exists: a count of 3 passes 3 >= 0, while a count of 0
     * is stopped by the count != 0 test.
     */
    public void flush() {
        long l = System.currentTimeMillis();
        requestUpload(0);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false, which under Handler.Callback also lets the Handler's own handleMessage
     * see the message.
     */
    @Override
    public boolean handleMessage(Message message) {
        long l = System.currentTimeMillis();
        if (message == null) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1712718275530L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Runs before each dispatch, but does its reflective work only until a hook succeeds.
        hookInvalidationTracker();
        try {
            dispatchMessage(message);
        } catch (SQLiteDatabaseLockedException locked) {
            // The Looper recycles the delivered message after this returns, so the retry needs its
            // own copy; the copy shares the same obj reference.
            retryOnLock(Message.obtain(message), locked);
        } catch (SQLiteFullException full) {
            full.printStackTrace();
        } catch (SQLiteDiskIOException io) {
            io.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Called by runInTransaction, so the expiry delete, the read and the delete by session id in
     * loadPendingStats share one transaction.
     */
    @Override
    public Object call() throws Exception {
        long l = System.currentTimeMillis();
        List<Stat> list = loadPendingStats();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    private void dispatchMessage(Message message) {
        long l = System.currentTimeMillis();
        Object obj = message.obj;
        switch (message.what) {
            case MSG_SAVE_JSON:
                JSONObject json;
                if (obj instanceof Payload) {
                    json = (JSONObject) ((Payload) obj).value;
                } else {
                    json = (JSONObject) obj;
                }
                List eventIds = StatUtils.parseStringList(json);
                // A null or empty id list writes nothing and logs nothing.
                if (eventIds != null && !eventIds.isEmpty()) {
                    AppDatabase3.getStatDao().insertAll(eventIds);
                    StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventIds);
                }
                break;
            case MSG_CHECK_COUNT:
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int threshold;
                if (obj instanceof Payload) {
                    threshold = (Integer) ((Payload) obj).value;
                } else {
                    threshold = (Integer) obj;
                }
                // If the count query throws, count stays 0, which skips both the listener call and
                // the upload.
                int count = 0;
                try {
                    count = AppDatabase3.getStatDao().count();
                } catch (Exception e) {
                    LogUtils.errorWithException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                BatchListener sync = listener;
                if (sync != null && count != 0) {
                    // Called before the threshold test, so it fires with 2 whenever at least one
                    // row is stored, even when no upload follows.
                    sync.onBatch(2);
                }
                // Example: with threshold 50, a count of 30 skips the upload and a count of 50
                // runs it.
                if (count != 0 && count >= threshold) {
                    AdSdkApi module = ModuleRegistry.getModule(AdSdkApi.class);
                    // When blocked, the rows stay in the table for a later check.
                    if (module.isBlocked()) {
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // The returned list has already been deleted from the table inside the
                        // transaction by the time uploader.upload receives it.
                        List<Stat> pending = (List<Stat>) AppDatabase3.getDatabase().runInTransaction(this);
                        uploader.upload(pending);
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
                    } catch (SQLiteFullException full) {
                        full.printStackTrace();
                    }
                }
                break;
            case MSG_SAVE_STAT:
                Stat stat;
                if (obj instanceof Payload) {
                    stat = (Stat) ((Payload) obj).value;
                } else {
                    stat = (Stat) obj;
                }
                try {
                    // A failed insert on a full disk is printed, and the log line below still
                    // runs.
                    AppDatabase3.getStatDao().insert(stat);
                } catch (SQLiteFullException full) {
                    full.printStackTrace();
                }
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            case MSG_CLEAR:
                AppDatabase3.getStatDao().deleteAll();
                AppDatabase3.getStatDao().deleteExpired();
                StatUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // On a locked database the message is retried once after 3 s; a retried one gets 5 s more, then the error is rethrown.
    private void retryOnLock(Message message, SQLiteDatabaseLockedException locked) {
        long l = System.currentTimeMillis();
        Object obj = message.obj;
        // First lock failure: the original object is wrapped with retries set to 1 before the
        // message is resent.
        if (!(obj instanceof Payload)) {
            Payload payload = new Payload();
            payload.retries = 1;
            payload.value = obj;
            message.obj = payload;
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 3000L);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1712718275530L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Payload payload = (Payload) obj;
        // Trace: the first lock sets retries to 1, the second lock finds 1 and raises it to 2, and
        // the third lock finds 2 and rethrows. handleMessage does not catch the rethrown
        // exception, so it leaves the handler.
        if (payload.retries != 1) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1712718275530L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw locked;
        } else {
            payload.retries++;
            // The open transaction is ended only on the second failure, before the message is
            // resent.
            AppDatabase3.getDatabase().endTransaction();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 5000L);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1712718275530L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Wraps a runnable field of Room's invalidation tracker so its exceptions are logged instead of thrown.
    private void hookInvalidationTracker() {
        long l = System.currentTimeMillis();
        if (invalidationHooked) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1712718275530L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = AppDatabase3.getDatabase().getInvalidationTracker();
            // The field is looked up on the tracker's runtime class, so it must be declared on
            // that class itself and not on a superclass.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // A null field leaves the flag false, so the lookup repeats on the next message.
            if (original == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1712718275530L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The replacement keeps a reference to the original runnable and delegates to it, so
            // tracker behaviour stays the same apart from caught exceptions.
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long l = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogUtils.errorWithException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1712718275530L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            invalidationHooked = true;
        } catch (Exception e) {
            LogUtils.errorWithException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<Stat> loadPendingStats() throws Exception {
        long l = System.currentTimeMillis();
        // Expired rows are removed first, so they are never returned for upload.
        AppDatabase3.getStatDao().deleteExpired();
        List<Stat> stats = new ArrayList<>();
        try {
            // If the query throws, the empty list stays in place and is returned below without
            // deleting anything.
            stats = AppDatabase3.getStatDao().queryAll();
        } catch (Exception e) {
            LogUtils.errorWithException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<>();
        if (stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1712718275530L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }
        // One session id is collected per stat, duplicates included, and the delete is keyed by
        // these ids.
        for (Stat s : stats) {
            ids.add(s.sessionId);
        }
        AppDatabase3.getStatDao().deleteBySessionIds(ids);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1712718275530L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    // Message object wrapped for a retry after a locked database.
    public static class Payload {
        /**
         * The message's original obj: a JSONObject, an Integer threshold or a Stat, depending on
         * the message code.
         */
        public Object value;
        /**
         * Counts lock failures for this message: 1 after the first, 2 after the second.
         */
        public int retries;
    }
}
