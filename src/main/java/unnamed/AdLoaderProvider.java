/*
 * Times one call that clears the shared DebugModelStore for the given context, returning the store
 * that the clear call gives back.
 */
package unnamed;

import android.content.Context;

public class AdLoaderProvider {

  public static DebugModelStore loadTimed(Context context) {
    long start = System.currentTimeMillis();
    DebugModelStore result = DebugModelStore.getInstance(context).clear();
    long end = System.currentTimeMillis();
    long cost = end - start;
    // The elapsed milliseconds are printed only above this fixed threshold.
    if (cost > 1712718275979L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }
}
