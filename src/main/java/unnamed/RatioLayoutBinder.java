/*
 * Binds an ad into a RatioLayout-backed ImageDisplayer. It pushes the stored ratio into the layout
 * before the superclass binds the ad data.
 */
package unnamed;

import android.view.ViewGroup;

import com.talratra.guang.pack.view.RatioLayout;

/**
 * 自适应比例布局
 *
 */
public class RatioLayoutBinder extends ImageDisplayer {
    public RatioLayoutBinder(RatioLayout container) {
        super(container);
    }

    @Override
    public void onBindData(BaseNativeAd<?> bean) {
        long startTime = System.currentTimeMillis();
        float ratio = this.ratio;
        if (ratio > 0.0F) {
            ViewGroup container = this.container;
            if (container instanceof RatioLayout) {
                ((RatioLayout) container).setRatio(ratio);
            }
        }
        super.onBindData(bean);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275352L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}
