package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 自定义广告加载器
 */
public class CustomAdLoader extends AdLoader {

    public static boolean adReady;

    /**
     * 构造函数
     */
    public CustomAdLoader(Context context, AbstractToast adType, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewConfig adView, String adKey) {
        super(context, adType, config, listener, adView, adKey);
    }

    @Override
    public void preloadAd() {
        long _st = System.currentTimeMillis();
        // 加载广告
        loadAd();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275240L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityClick(Activity activity) {
        long _st = System.currentTimeMillis();
        // 如果广告准备好且监听器不为空
        if (ready && listener != null) {
            // 创建一个模拟的View对象
            View simulatedView = new View(context);
            listener.onViewClick(null, simulatedView);
            simulatedView.performClick();
        }
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275240L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onStatusChanged(TextWrapper temperature) {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis();
        if (_et - _st > 1712718275240L) {
            System.out.println(_et - _st + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
