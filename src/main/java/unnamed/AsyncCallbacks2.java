/*
 * Delivers a result or an error message to a callback on the main thread through
 * ThreadDispatcher.postToMain, and times both the posting and the callback itself. Each of the two
 * methods builds a Runnable that invokes the callback and measures how long that call took. When
 * the elapsed milliseconds pass a fixed threshold, it prints them with a decoded suffix. The
 * posting thread does the same for its own elapsed time.
 */
package unnamed;

public class AsyncCallbacks2 {
  public static <T> void notifySuccess(final BidCallback<T> callback, final T data) {
    long e;
    long t0;
    t0 = System.currentTimeMillis();
    // A null callback skips posting entirely; only the timing check below still runs.
    if (callback != null) {
      ThreadDispatcher.postToMain(new Runnable() {
        @Override
        public void run() {
          long s;
          long t = System.currentTimeMillis();
          callback.onSuccess(data);
          if ((s = System.currentTimeMillis() - t) > 1712718274747L) {
            byte[] k = new byte[]{};
            byte[] d = new byte[]{};
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(s));
            String sps = StringDecoder.decode(k, d);
            stringBuilder.append(sps);
            System.out.println(stringBuilder);
          }
        }
      });
    }
    // Measures only the time spent posting, not the callback, because the Runnable runs later on
    // the main thread.
    if ((e = System.currentTimeMillis() - t0) > 1712718274748L) {
      byte[] k = new byte[]{};
      byte[] d = new byte[]{};
      StringBuilder stringBuilder = new StringBuilder(String.valueOf(e));
      String sps = StringDecoder.decode(k, d);
      stringBuilder.append(sps);
      System.out.println(stringBuilder);
    }
  }

  public static void notifyMessage(final BidCallback callback, final String message) {
    long t = System.currentTimeMillis();
    // Same null guard and timing pattern as notifySuccess, but the Runnable calls onError with the
    // message.
    if (callback != null) {
      ThreadDispatcher.postToMain(new Runnable() {
        @Override
        public void run() {
          long s;
          long u = System.currentTimeMillis();
          callback.onError(message);
          if ((s = System.currentTimeMillis() - u) > 1712718274747L) {
            byte[] k = new byte[]{};
            byte[] d = new byte[]{};
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(s));
            String sps = StringDecoder.decode(k, d);
            stringBuilder.append(sps);
            System.out.println(stringBuilder);
          }
        }
      });
    }
    long e;
    if ((e = System.currentTimeMillis() - t) > 1712718274748L) {
      byte[] k = new byte[]{};
      byte[] d = new byte[]{};
      StringBuilder stringBuilder = new StringBuilder(String.valueOf(e));
      String sps = StringDecoder.decode(k, d);
      stringBuilder.append(sps);
      System.out.println(stringBuilder);
    }
  }
}
