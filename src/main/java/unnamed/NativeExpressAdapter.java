/*
 * Loads a single native express ad through the ad SDK, renders it, and on show places the rendered
 * view into the configured container. requestAd builds a slot with buildAdSlot, keeps the first ad
 * returned, attaches an interaction listener and calls render. Success is reported only from
 * onRenderSuccess, after the view and its pixel size are cached. Load or render failures report
 * failure and call loadNext. showAd reattaches the listeners and adds the cached view once, and
 * destroy releases the ad. getBiddingToken reuses the same slot settings.
 */
package unnamed;

import com.blankj.utilcode.util.SizeUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdapter extends BaseAdLoader {

    /**
     * Holds the ad from the latest load; it is null before any load and after destroy, which turns
     * showAd's listener setup and loadSdkObject into no-ops.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Pixel size recorded at render time; both stay 0 until onRenderSuccess, and showAd uses them
     * only when both are positive.
     */
    public int adWidth;
    public int adHeight;
    public View adView;
    /**
     * Kept so that showAd can attach the same listener again.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressAdapter(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem config, AdListener2 callback, ViewConfig adContainer, String bidAdm) {
        super(context, toast, config, callback, adContainer, bidAdm);
    }

    @Override
    public void requestAd() {
        AdSlot slot = buildAdSlot();

        createNative().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a miss: control passes to the next loader without
                // calling onLoadFailed.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }

                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches setAdCount(1) in buildAdSlot.
                expressAd = ads.get(0);
                applyExtras(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new AppDownloadTracker());

                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // The SDK gives the size in dp and the layout needs px; for example, 320
                        // dp at density 2.0 becomes 640 px.
                        adWidth = SizeUtils.dp2px(width);
                        adHeight = SizeUtils.dp2px(height);
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            onLoadSuccess();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // A render failure is reported with its code and message, and loading then
                        // falls through to the next loader.
                        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadNext();
                    }
                };

                expressAd.setExpressInteractionListener(interactionListener);

                // The load only counts as successful once this render reaches onRenderSuccess.
                expressAd.render();
            }

            @Override
            public void onError(int code, String message) {
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // With no activity, neither the dislike callback nor the view can be attached, so the call
        // only logs.
        if (activity == null) {
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadTracker());

            expressAd.setExpressInteractionListener(interactionListener);

            // Picking a dislike option takes the ad view out of its parent and reports the ad as
            // closed. Cancel and show do nothing.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int index, String value, boolean enforce) {
                    if (expressAd != null) {
                        ViewUtils.remove(expressAd.getExpressAdView());
                    }

                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }

        // The parent check stops a second showAd from adding the same view again, since a View
        // with a parent cannot be added elsewhere.
        if (adView != null && adView.getParent() == null) {
            if (viewConfig != null && viewConfig.getContainer() != null) {
                ViewGroup viewGroup = viewConfig.getContainer();
                // The wrapper fills the container's width, wraps its height and is centred.
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(activity);
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
                viewGroup.addView(frameLayout, layoutParams);

                // When render gave no usable size, the view is added with the FrameLayout's
                // default params.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(adWidth, adHeight);
                    param.gravity = Gravity.CENTER;
                    frameLayout.addView(adView, param);
                } else {
                    frameLayout.addView(adView);
                }
            }
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. The SDK ad is then released and set to null so that nothing
        // reuses it.
        super.destroy();

        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    public final AdSlot buildAdSlot() {
        // 320 dp is used when there is no container or its width is not yet known, for example 0
        // before layout.
        int expressWidth = 320;

        if (viewConfig != null && viewConfig.getContainer() != null) {
            final ViewGroup container = viewConfig.getContainer();

            // Width inside the padding: 1080 px minus 30 px on each side gives 1020 px, which is
            // 340 dp at density 3.0.
            final int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0) {
                expressWidth = SizeUtils.px2dp(width);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0.0F)
                .setImageAcceptedSize(640, 320);

        // The bid payload is attached only when it is non-empty, so ordinary requests do not carry
        // it.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // Runs after the defaults above, so the base class can add to the builder or change it.
        configureBuilder(builder);

        return builder.build();
    }

    // Reads the ad's internal JSON data through nested reflective lookups.
    @Override
    public Object loadSdkObject() throws Throwable {
        // No ad has been loaded, or it has been destroyed, so there is nothing to read. Any failed
        // reflective step throws to the caller.
        if (expressAd == null) {
            return null;
        }

        String name = StringDecoder.decode(new byte[]{}, new byte[]{});

        Object value = ReflectUtils.reflect(expressAd).field(name).get();

        String nestedName = StringDecoder.decode(new byte[]{}, new byte[]{});

        Object nestedValue = ReflectUtils.reflect(value).field(nestedName).get();

        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});

        return (JSONObject) ReflectUtils.reflect(nestedValue).method(methodName).get();
    }

    @Override
    public String getBiddingToken() {
        AdSlot slot = buildAdSlot();

        // The token comes from the same slot as a real request, so it carries the same code id and
        // width.
        return TTAdSdk.getAdManager().getBiddingToken(slot, true, 5);
    }
}
