/*
 * Reports an ad's price to the module framework: load() passes the loader's eCPM through
 * AdRevenueTracker.withDecimal and hands the resulting decimal, as a string, to the callback. Only
 * loaders of ad type 5 ever get a result; init does nothing and the priority is fixed.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPriceLoader implements AdModule {
    private static final String logTag = StringDecoder.tổng(new byte[]{}, new byte[]{});

    @Override // unnamed.AdLoadListener
    public int getPriority() {
        long để = System.currentTimeMillis();
        long đổ = System.currentTimeMillis() - để;
        if (đổ > 1712718275281L) {
            System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
        // Fixed priority; nothing in this class varies it.
        return 6;
    }

    @Override // unnamed.AdLoadListener
    public void load(final AdLoader adLoader, final AdModule.AdModuleCallback callback) {
        long để = System.currentTimeMillis();
        // A null loader ends the call without ever invoking the callback.
        if (adLoader == null) {
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275281L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // For any other ad type the callback is never called, so a caller waiting on it gets
        // nothing.
        if (adLoader.getAdType() == 5) {
            final String positionId = adLoader.getPositionId();
            // The logging and onResult run inside the lambda handed to withDecimal, so the result
            // arrives when the tracker invokes that lambda.
            AdRevenueTracker.getInstance().withDecimal(adLoader.getEcpm(), decimal -> {
                long để2 = System.currentTimeMillis();
                LogUtils.debugChunked(AdPriceLoader.logTag, StringDecoder.tổng(new byte[]{}, new byte[]{}) + positionId);
                LogUtils.debugChunked(AdPriceLoader.logTag, StringDecoder.tổng(new byte[]{}, new byte[]{}) + decimal.toString());
                // The callback gets the decimal's toString form, the same text the second debug
                // line logs.
                callback.onResult(decimal.toString());
                long đổ2 = System.currentTimeMillis() - để2;
                if (đổ2 > 1712718275281L) {
                    System.out.println(đổ2 + StringDecoder.tổng(new byte[]{}, new byte[]{}));
                }
            });
        }
        long đổ2 = System.currentTimeMillis() - để;
        if (đổ2 > 1712718275281L) {
            System.out.println(đổ2 + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing to set up: the callback is accepted but never used.
     */
    @Override // unnamed.AdLoadListener
    public void init(AdModule.AdModuleCallback callback) {
        long để = System.currentTimeMillis();
        long đổ = System.currentTimeMillis() - để;
        if (đổ > 1712718275281L) {
            System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
    }
}
