/*
 * Gates ad-loader creation on the slot's message text. The message from the slot config is
 * compared, ignoring case, with one decoded name, and only a match passes the request on to
 * AdLoaderFactory.createLoader. Each step is logged under a tag built around the caller's logTag,
 * and the elapsed time is printed past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class BaiduAdAdapter implements AdLoaderFactory3 {
  private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

  @Override
  public AdLoader createLoader(Context context, AbstractToast slotConfig, PositionConfigBean.PositionConfigItem adItem,
      AdListener2 callback, ViewConfig eventListener, String logTag) {
    long start = System.currentTimeMillis();

    // A null slot config gives an empty name, not null, so the equalsIgnoreCase call below never
    // throws.
    String typeName = slotConfig != null ? slotConfig.getMessage() : "";
    // -1 stands for a missing ad item; the code is used only in log messages.
    int code = -1;
    if (adItem != null) {
      code = adItem.getAdType();
    }

    String combinedTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag
        + StringDecoder.decode(new byte[]{}, new byte[]{});

    LogUtils.info(combinedTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + typeName
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);

    if (!typeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      LogUtils.error(combinedTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + typeName
          + StringDecoder.decode(new byte[]{}, new byte[]{}));

      long cost = System.currentTimeMillis() - start;
      if (cost > 1712718274879L) {
        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // On a mismatched name, null is returned and the factory is never called.
      return null;
    }

    AdLoader loader = AdLoaderFactory.createLoader(context, slotConfig, adItem, callback, eventListener, logTag);

    // The factory may return null; that case is logged as a warning and the null is still
    // returned.
    if (loader != null) {
      LogUtils.info(combinedTag, StringDecoder.decode(new byte[]{}, new byte[]{})
          + loader.getClass().getSimpleName());
    } else {
      LogUtils.warn(combinedTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    long cost = System.currentTimeMillis() - start;
    if (cost > 1712718274879L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return loader;
  }
}
