/*
 * Opens a fixed-size latch after a set number of distinct integer ids arrive, ignoring repeats of
 * an id. markArrived records each id in a flag map under the instance lock and counts down only on
 * that id's first arrival, while await and awaitTimeout block until the count hits zero.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class KeyedLatch {
  // Wraps a CountDownLatch keyed by integer ids.
  private final CountDownLatch latch;
  private final SparseBooleanArray flags;

  /**
   * A negative capacity makes CountDownLatch throw; zero leaves the latch open at once.
   */
  public KeyedLatch(int capacity) {
    latch = new CountDownLatch(capacity);
    flags = new SparseBooleanArray();
  }

  private void setFlag(int id) {
    // Elapsed milliseconds are printed only above a fixed threshold; each method of this class
    // ends with the same pattern.
    final long _startNanos = System.currentTimeMillis();

    flags.put(id, true);

    final long _endNanos = System.currentTimeMillis();
    final long _profileNanos2 = _endNanos - _startNanos;
    if (_profileNanos2 > 1712718275296L) {
      System.out.println(_profileNanos2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  private boolean isFlagged(int id) {
    final long _startNanos = System.currentTimeMillis();

    final boolean _result = flags.get(id);

    final long _endNanos = System.currentTimeMillis();
    final long _profileNanos3 = _endNanos - _startNanos;
    if (_profileNanos3 > 1712718275296L) {
      System.out.println(_profileNanos3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return _result;
  }

  /**
   * With capacity 2, ids 7, 7, 9 move the count 2, 1, 1, 0; ids past capacity are still flagged
   * but leave the count at zero.
   */
  public synchronized void markArrived(int id) {
    final long _startNanos = System.currentTimeMillis();

    if (!isFlagged(id)) {
      setFlag(id);
      latch.countDown();
    }

    final long _endNanos = System.currentTimeMillis();
    final long _profileNanos4 = _endNanos - _startNanos;
    if (_profileNanos4 > 1712718275296L) {
      System.out.println(_profileNanos4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Not synchronized, so waiting threads hold no monitor and markArrived can still run; false
   * means the timeout passed before the count reached zero.
   */
  public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
    final long _startNanos = System.currentTimeMillis();

    final boolean _result = latch.await(timeout, unit);

    final long _endNanos = System.currentTimeMillis();
    final long _profileNanos5 = _endNanos - _startNanos;
    if (_profileNanos5 > 1712718275296L) {
      System.out.println(_profileNanos5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return _result;
  }

  public void await() throws Exception {
    final long _startNanos = System.currentTimeMillis();

    latch.await();

    final long _endNanos = System.currentTimeMillis();
    final long _profileNanos6 = _endNanos - _startNanos;
    if (_profileNanos6 > 1712718275296L) {
      System.out.println(_profileNanos6 + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
