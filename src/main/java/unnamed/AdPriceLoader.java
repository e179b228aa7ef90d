package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPriceLoader implements AdLoadListener {
    private static final String logTag = StringDecoder.tổng(new byte[]{}, new byte[]{});

    @Override // unnamed.AdLoadListener
    public int getPriority() {
        long để = System.currentTimeMillis();
        long đổ = System.currentTimeMillis() - để;
        if (đổ > 1712718275281L) {
            System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
        return 6;
    }

    @Override // unnamed.AdLoadListener
    public void load(final AdLoader adLoader, final AdLoadListener.AdModuleCallback callback) {
        long để = System.currentTimeMillis();
        if (adLoader == null) {
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275281L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (adLoader.getLoadMode() == 5) {
            final String positionId = adLoader.getPositionId();
            AdRevenueTracker.getInstance().withDecimal(adLoader.getPriceInfo(), decimal -> {
                long để2 = System.currentTimeMillis();
                LogUtils.debugChunked(AdPriceLoader.logTag, StringDecoder.tổng(new byte[]{}, new byte[]{}) + positionId);
                LogUtils.debugChunked(AdPriceLoader.logTag, StringDecoder.tổng(new byte[]{}, new byte[]{}) + decimal.toString());
                callback.onSuccess(decimal.toString());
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

    @Override // unnamed.AdLoadListener
    public void onAbort(AdLoadListener.AdModuleCallback callback) {
        long để = System.currentTimeMillis();
        long đổ = System.currentTimeMillis() - để;
        if (đổ > 1712718275281L) {
            System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
    }
}
