/*
 * Reports an ad loader's eCPM to a module callback. Its priority is fixed at 7, and init does no
 * setup. The load method asks the AdRevenueTracker singleton to turn the loader's raw eCPM into a
 * decimal. The lambda that receives that decimal logs the slot id and value, then passes the
 * value's string form to callback.onResult.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHandler implements AdModule {

    /**
     * Shared by both debug lines in the load lambda.
     */
    private static final String logTag = StringDecoder2.decode(new byte[]{}, new byte[]{});

    @Override
    public void init(AdModule.AdModuleCallback listener) {
        // Each method measures its own elapsed milliseconds and prints only when that exceeds the
        // fixed threshold; the check never changes what the method returns.
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275281L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A constant priority of 7 that callers of the module read as they see fit.
     */
    @Override
    public int getPriority() {
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275281L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }

    @Override
    public void load(AdLoader adLoader, AdModule.AdModuleCallback callback) {
        long _start = System.currentTimeMillis();
        // A null loader returns at once without calling the callback, so the caller receives no
        // result for it.
        if (null == adLoader) {
            long _time = System.currentTimeMillis() - _start;
            if (_time > 1712718275281L) {
                System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // the ecpm is only reported for ad types 6 and 4
        int adType = adLoader.getAdType();
        // Any other ad type also finishes without invoking the callback.
        if (adType == 6 || adType == 4) {
            // Load returns no value itself; the callback fires only if withDecimal runs this
            // lambda, at a time the tracker decides.
            AdRevenueTracker.getInstance().withDecimal(adLoader.getEcpm(), decimal -> {
                long _lambdaStart = System.currentTimeMillis();
                // 查看ecpm请求数据
                String currentSlotID = adLoader.getAdId();
                LogUtils.debugChunked(logTag, StringDecoder2.decode(new byte[]{}, new byte[]{}) + currentSlotID);
                LogUtils.debugChunked(logTag, StringDecoder2.decode(new byte[]{}, new byte[]{}) + decimal.toString());
                // The callback gets the same decimal text that was just logged.
                callback.onResult(decimal.toString());
                long _lambdaTime = System.currentTimeMillis() - _lambdaStart;
                if (_lambdaTime > 1712718275281L) {
                    System.out.println(_lambdaTime + StringDecoder2.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275281L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }
}
