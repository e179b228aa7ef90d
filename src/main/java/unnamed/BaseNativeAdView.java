/*
 * Ties a native ad's close button to tearing the banner down, on top of the banner ad base class.
 * setNativeDate must run first, because only it makes the close button visible and installs its
 * click listener. A click removes the container's parent when that parent's class name matches one
 * of four decoded names, and then always tries to remove the banner container itself. It then
 * tells the ad's listener that the ad closed and reports the click to the Sensors Data auto-track
 * helper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseNativeAdView extends AbstractBannerAd {
    public BaseNativeAdView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    /**
     * 关闭按钮点击处理
     * remove,事件回调,埋点
     *
     * @param data 广告数据
     * @param v    被点击的关闭按钮
     */
    @SensorsDataInstrumented
    private void handleCloseClick(BaseNativeAd data, View v) {
        long java_time = System.currentTimeMillis();

        // The parent is read before the container is removed, because once the container is
        // detached getParent no longer points at this wrapper.
        ViewGroup group = (ViewGroup) bannerContainer.getParent();
        if (group != null) {
            try {
                String cName = group.getClass().getName();
                // The wrapper is removed only when its class name equals one of the four decoded
                // names, and any exception here is swallowed so the container removal below still
                // runs.
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(cName) ||
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(cName) ||
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(cName) ||
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}).equals(cName)) {
                    ViewUtils.remove(group);
                }
            } catch (Exception e) {
            }
        }

        try {
            // A failed removal is ignored so the close callback and click tracking still happen.
            ViewUtils.remove(bannerContainer);
        } catch (Exception e) {
        }


        // data is never null here, because setNativeDate only installs this handler for non-null
        // data; a missing listener just skips the callback.
        AdListener2 listener = data.getAdListener();
        if (listener != null) {
            listener.onAdClosed();
        }


        // The click is reported only after the view has been removed and the listener notified.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - java_time;
        if (elapsed > 1712718275353L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setNativeDate(BaseNativeAd<?> data) {
        long java_time = System.currentTimeMillis();

        super.setNativeDate(data);
        View closeView = getCloseView();
        // 关闭按钮点击 埋点
        if (data != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            // The lambda captures this call's data, so each later call replaces the handler with
            // one bound to the newer ad.
            closeView.setOnClickListener(v -> handleCloseClick(data, v));
        }
        long elapsed = System.currentTimeMillis() - java_time;
        if (elapsed > 1712718275353L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
