/*
 * Keeps a process-wide counter and logged-in flag in atomics and mirrors them to MMKV so they
 * survive a restart. The private constructor, run once through the holder class, loads both values
 * from MMKV, falling back to 0 and false. incrementCounter and setLoggedIn change the in-memory
 * value first and then write it back. refreshLoginState acts only while logged out: it sets the
 * flag in memory at once, reports through EventReporter5, and on success persists true through
 * setLoggedIn. On error it clears the flag in memory only.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginStateStore {
    private static final String COUNTER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOGGED_IN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Class initialization creates the instance on the first getInstance call and constructs it
     * only once, even when the first calls run concurrently.
     */
    public static class SingletonHolder {
        private static final LoginStateStore instance = new LoginStateStore();

        private SingletonHolder() {}

        public static LoginStateStore getInstance() {
            return instance;
        }
    }

    /**
     * Only the in-memory flag is cleared; MMKV keeps its last stored value, so the next process
     * start reloads that value.
     */
    private void onSyncFailed(VolleyError volleyError) {
        this.loggedIn.set(false);
    }

    private final AtomicLong counter = new AtomicLong(0);
    private final AtomicBoolean loggedIn = new AtomicBoolean(false);

    public long getCounter() {
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.counter);
        return this.counter.get();
    }

    public static LoginStateStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public void incrementCounter() {
        // The value after the increment is what gets persisted: a counter at 4 becomes 5, and 5 is
        // stored under COUNTER_KEY.
        long incrementAndGet = this.counter.incrementAndGet();
        MMKV defaultMmkv = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        defaultMmkv.encode(COUNTER_KEY, incrementAndGet);
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + incrementAndGet);
    }

    private LoginStateStore() {
        MMKV defaultMmkv = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        counter.set(defaultMmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        loggedIn.set(defaultMmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public void refreshLoginState() {
        // Because the flag is set before the report returns, further sequential calls while it is
        // pending skip the report entirely.
        if (!getInstance().isLoggedIn()) {
            loggedIn.set(true);
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                EventReporter5.getInstance().reportDataWithCallback(data,
                        response -> getInstance().setLoggedIn(true),
                        error -> onSyncFailed(error));
            } catch (JSONException e) {
                // The JSONException propagates unchecked to the caller, and the in-memory flag
                // stays true.
                throw new RuntimeException(e);
            }
        }
    }

    public void setLoggedIn(boolean z) {
        // Memory is updated before MMKV, so isLoggedIn reflects the new value even while the write
        // is still in progress.
        this.loggedIn.set(z);
        MMKV defaultMmkv = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        defaultMmkv.encode(LOGGED_IN_KEY, z);
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isLoggedIn() {
        return this.loggedIn.get();
    }
}
