/*
 * Banner ad loader, marked deprecated, that never delivers an ad. loadAd reports a failure at once
 * and passes control to the next loader, and isReady always answers false. The only view work sets
 * the shared container's visibility. addAdViewToContainer hides the container while attaching a
 * view, and showAd makes the container visible again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private final AtomicBoolean loaded = new AtomicBoolean(false);

    public BaiduBannerLoader(Context context, AbstractToast abstractToast,
                             PositionConfigBean.PositionConfigItem pi,
                             AdListener2 listener, ViewConfig viewConfig, String tag) {
        super(context, abstractToast, pi, listener, viewConfig, tag);
    }

    private AdView baiduAdView;


    /**
     * 添加bannerView到容器里
     */
    private void addAdViewToContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The container is hidden before the view is attached, so the banner stays invisible until
        // showAd sets it VISIBLE.
        viewConfig.getContainer().setVisibility(View.GONE);
        // The view fills the container in both directions.
        viewConfig.getContainer().addView(baiduAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274891L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Failure is reported first with a fixed message, and then loadNext moves the chain on, so
        // every loadAd call ends here without a network request.
        onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274891L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the base class's cleanup runs; this loader adds none of its own.
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274891L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // This only reveals the container; the activity argument is not used.
        viewConfig.getContainer().setVisibility(View.VISIBLE);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274891L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274891L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false regardless of state, so this loader never reports itself ready.
        return false;
    }
}
