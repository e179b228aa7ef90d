/*
 * Listens for one broadcast action and turns a string extra on it into two callbacks on a
 * listener. The constructor builds the intent filter, and register and unregister attach and
 * detach the receiver on the stored context. setListener may be called at any time, because the
 * receiver reads the listener field on every broadcast. Only primary events are debounced, using a
 * timestamp kept inside the receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.alibaba.android.arouter.utils.TextUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BroadcastEventWatcher {

    private static final String ACTION_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String EXTRA_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String EXTRA_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * May be null; broadcasts are then consumed silently, though a primary event still updates the
     * debounce timestamp.
     */
    private EventListener listener;
    private IntentFilter filter = null;
    private Context context;
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        // Elapsed-realtime of the last accepted primary event; -1 means none yet, which lets the
        // very first event through.
        private long lastEventTime = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reported to the analytics helper before any filtering, so every delivered broadcast
            // is tracked.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                String extraValue = intent.getStringExtra(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty extra would match neither branch, so it is dropped here.
                if (TextUtils.isEmpty(extraValue)) return;
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(extraValue)) {
                    // ignore repeats that arrive within 500 ms
                    if (lastEventTime != -1 && SystemClock.elapsedRealtime() - lastEventTime < 500) return;
                    if (listener != null) {
                        listener.onPrimaryEvent();
                    }
                    // Stamped after the callback, so the 500 ms window starts at the last accepted
                    // event; events at 0, 300 and 600 ms fire at 0 and 600.
                    lastEventTime = SystemClock.elapsedRealtime();
                } else if (extraValue.equals(StringDecoder.decode(
                        new byte[]{}, new byte[]{}))) {
                    // Secondary events have no debounce and fire on every matching broadcast.
                    if (listener != null) {
                        listener.onSecondaryEvent();
                    }
                }
            }
        }
    };

    public BroadcastEventWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void register() {
        // A null context turns both register and unregister into no-ops.
        if (context == null) return;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        if (context == null) return;
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must follow a matching register.
        context.unregisterReceiver(receiver);
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public interface EventListener {

        void onPrimaryEvent();

        void onSecondaryEvent();

    }

}
