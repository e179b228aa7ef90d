/*
 * Spreads Runnables over two background HandlerThreads, sending each new task to whichever handler
 * currently has the fewest messages queued. startThreads must run before post, postDelayed,
 * dispatch or remove, because until then the handler array holds nulls that pickLeastBusyHandler
 * and remove would dereference. Each CountingHandler raises its count when a message is queued
 * through sendMessageAtTime and lowers it after dispatchMessage, and that count alone drives the
 * choice of handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;
import java.util.Iterator;

public class BackgroundHandlerPool {
    private static final int POOL_SIZE = 2;
    private final CountingHandler[] handlers;
    private static final String threadNamePrefix =
        StringDecoder.decode(new byte[]{}, new byte[]{});

    public BackgroundHandlerPool() {
        this.handlers = new CountingHandler[2];
    }

    // Returns the handler with the fewest pending messages.
    private CountingHandler pickLeastBusyHandler() {
        CountingHandler[] handlerArray = this.handlers;
        // Starts from the first handler and switches only on a strictly smaller count, so ties go
        // to the lower index: counts {3, 3} pick handler 0, counts {3, 1} pick handler 1.
        if (handlerArray.length > 0) {
            CountingHandler countingHandler = handlerArray[0];
            Iterator<CountingHandler> iterator = Arrays.asList(handlerArray).iterator();
            while (iterator.hasNext()) {
                CountingHandler candidate = iterator.next();
                if (CountingHandler.getPendingCount(candidate)
                      < CountingHandler.getPendingCount(countingHandler)) {
                    countingHandler = candidate;
                }
            }
            return countingHandler;
        }
        return null;
    }

    public void post(Runnable runnable) {
        this.dispatch(runnable, false);
    }

    /**
     * A runnable may have been sent to either handler, so each one is asked to drop its pending
     * copies.
     */
    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        CountingHandler[] handlerArray = this.handlers;
        int count = handlerArray.length;
        int index = 0;
        while (index < count) {
            handlerArray[index].removeCallbacks(runnable);
            ++index;
        }
    }

    /**
     * Pending counts include delayed messages not yet due, since they are counted when queued, so
     * a handler holding long delays looks busy.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        Handler handler = this.pickLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void startThreads() {
        for (int i = 0; i < 2; ++i) {
            // Each thread is named with a decoded prefix followed by its index, 0 or 1.
            HandlerThread handlerThread = new HandlerThread(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            handlerThread.start();
            // HandlerThread.getLooper waits until the newly started thread has prepared its
            // looper, so the handler is bound to a running loop.
            this.handlers[i] = new CountingHandler(handlerThread.getLooper());
        }
    }

    // Runs inline when already on the chosen handler's thread, unless forcePost is set.
    public void dispatch(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            return;
        }
        Handler handler = this.pickLeastBusyHandler();
        if (handler != null) {
            Looper looper = handler.getLooper();
            Looper currentLooper = Looper.myLooper();
            // Inline execution happens only when the least-busy handler's looper is the caller's
            // own; post() passes false, so from a pool thread it can run the task immediately
            // instead of queueing it.
            if (currentLooper == looper && !forcePost) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public static class CountingHandler
    extends Handler {
        /**
         * Messages queued on this handler whose dispatch has not yet finished.
         */
        private int pendingCount;

        public CountingHandler(Looper looper) {
            super(looper);
            this.pendingCount = 0;
        }

        public static int getPendingCount(CountingHandler countingHandler) {
            return countingHandler.pendingCount;
        }

        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            // Decremented after the message has been handled, so a running message still counts as
            // pending.
            --this.pendingCount;
        }

        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            // Handler's post, postDelayed and sendMessage variants all end in sendMessageAtTime,
            // so counting here sees each of them.
            ++this.pendingCount;
            return super.sendMessageAtTime(message, uptimeMillis);
        }
    }
}
