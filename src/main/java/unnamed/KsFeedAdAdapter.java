/*
 * Loads one feed ad through KsAdSDK and adds its view to the configured container. requestAd
 * builds a scene for a single ad, sized to the container width when that width is known. It then
 * waits for runWhenSdkReady before calling loadFeedAd. On success, the first ad is stored in
 * feedAd, an interaction listener is built and kept in interactionListener, and onLoadSuccess is
 * signalled. Errors and empty results call loadNext and then onLoadFailed. showAd relies on the
 * state set by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Feed-format adapter on KsBiddingAd; the inherited viewConfig, adListener and logTag give the
 * container, callbacks and log tag.
 */
public class KsFeedAdAdapter extends KsBiddingAd {

    /**
     * Null until onFeedAdLoad receives a non-null first element; showAd and loadSdkObject read it
     * afterwards.
     */
    private KsFeedAd feedAd;

    /**
     * Built on each successful load and reapplied in showAd before the view is attached.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdAdapter(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String str) {
        super(context, abstractToast, positionConfigItem, adListener2, viewConfig, str);
    }

    @Override // unnamed.KsBiddingAd
    public void requestAd() {
        KsScene.Builder builder = buildScene();
        // Only one ad is requested, and on load only list.get(0) is used.
        builder.adNum(1);
        ViewConfig viewConfig = this.viewConfig;
        if (viewConfig != null && viewConfig.getContainer() != null) {
            int width = this.viewConfig.getContainer().getWidth();
            // A container not yet laid out reports width 0; in that case no width is set on the
            // builder.
            if (width != 0) {
                builder.width(width);
            }
        }
        // The builder is captured here and only built inside loadFeedAd, so the request waits
        // until runWhenSdkReady runs the lambda.
        runWhenSdkReady(() -> KsFeedAdAdapter.this.loadFeedAd(builder));
    }

    private void loadFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
            public void onError(int code, String msg) {
                LogUtils.error(KsFeedAdAdapter.getPositionTag(KsFeedAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Same order as the no-fill path: loadNext first, then onLoadFailed with the code
                // and message joined into one string.
                KsFeedAdAdapter.handleError(KsFeedAdAdapter.this);
                KsFeedAdAdapter.reportError(KsFeedAdAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override // com.kwad.sdk.api.KsLoadManager.FeedAdListener
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                LogUtils.error(KsFeedAdAdapter.getPositionKey(KsFeedAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all count as no fill and
                // fall through to the handling after this block.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    KsFeedAdAdapter.setFeedAd(KsFeedAdAdapter.this, list.get(0));
                    // handleExtraData receives the ad's media extra info before any callback is
                    // wired.
                    KsFeedAdAdapter.this.handleExtraData(KsFeedAdAdapter.getFeedAd(KsFeedAdAdapter.this).getMediaExtraInfo());
                    // Video sound is switched off on every loaded ad.
                    KsFeedAdAdapter.getFeedAd(KsFeedAdAdapter.this).setVideoSoundEnable(false);
                    KsFeedAdAdapter.setInteractionListener(KsFeedAdAdapter.this, new KsFeedAd.AdInteractionListener() {
                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onAdClicked() {
                            LogUtils.info(KsFeedAdAdapter.getPositionLabel(KsFeedAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The null check and the forwarding call read the same adListener
                            // field through two helpers, so the check guards the call.
                            if (KsFeedAdAdapter.getAdClickListener(KsFeedAdAdapter.this) != null) {
                                KsFeedAdAdapter.getClickListener(KsFeedAdAdapter.this).onAdClicked();
                            }
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onAdShow() {
                            LogUtils.info(KsFeedAdAdapter.getPositionId(KsFeedAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (KsFeedAdAdapter.getImpressionListener(KsFeedAdAdapter.this) != null) {
                                KsFeedAdAdapter.getShowListener(KsFeedAdAdapter.this).onAdShow();
                            }
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onDislikeClicked() {
                            LogUtils.info(KsFeedAdAdapter.getPositionName(KsFeedAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (KsFeedAdAdapter.getDislikeListener(KsFeedAdAdapter.this) != null) {
                                // A dislike tap is reported to adListener as a close.
                                KsFeedAdAdapter.getCloseListener(KsFeedAdAdapter.this).onAdClosed();
                            }
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override // com.kwad.sdk.api.KsFeedAd.AdInteractionListener
                        public void onDownloadTipsDialogShow() {
                        }
                    });
                    // The listener is attached here right after load, and again in showAd.
                    KsFeedAdAdapter.getFeedAd(KsFeedAdAdapter.this).setAdInteractionListener(KsFeedAdAdapter.getInteractionListener(KsFeedAdAdapter.this));
                    // onLoadSuccess runs only when adListener is set; without it, feedAd stays
                    // stored and nothing is signalled.
                    if (KsFeedAdAdapter.getLoadListener(KsFeedAdAdapter.this) != null) {
                        KsFeedAdAdapter.this.onLoadSuccess();
                    }
                    return;
                }
                // No fill follows the same two steps as onError, with a fixed message.
                KsFeedAdAdapter.handleNoFill(KsFeedAdAdapter.this);
                KsFeedAdAdapter.reportFailure(KsFeedAdAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override // unnamed.KsBiddingAd, unnamed.BasePlatformAdapter
    public boolean canRetry() {
        // This adapter always allows a retry.
        return true;
    }

    @Override // unnamed.KsBiddingAd
    public Object loadSdkObject() throws Throwable {
        // The SDK keeps its AdInfo in a private field of the feed ad
        Field declaredField = this.feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private, so without this get would throw IllegalAccessException.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than AdInfo.
        return (AdInfo) declaredField.get(this.feedAd);
    }

    @Override // unnamed.BasePlatformAdapter
    public void showAd(Activity activity) {
        // Nothing is added if feedAd, activity, viewConfig or its container is null. Nothing is
        // added either if the feed view already has a parent, which stops a second attach.
        if (this.feedAd != null && activity != null && this.feedAd.getFeedView(activity).getParent() == null && this.viewConfig != null && this.viewConfig.getContainer() != null) {
            this.feedAd.setAdInteractionListener(this.interactionListener);
            this.viewConfig.getContainer().addView(this.feedAd.getFeedView(activity));
        }
    }

    /**
     * Both no-result paths only move on to the next source through loadNext.
     */
    public static void handleError(KsFeedAdAdapter adapter) {
        adapter.loadNext();
    }

    public static void handleNoFill(KsFeedAdAdapter adapter) {
        adapter.loadNext();
    }

    /**
     * reportError and reportFailure both forward their message unchanged to onLoadFailed.
     */
    public static void reportError(KsFeedAdAdapter adapter, String msg) {
        adapter.onLoadFailed(msg);
    }

    public static void reportFailure(KsFeedAdAdapter adapter, String msg) {
        adapter.onLoadFailed(msg);
    }

    /**
     * Each listener getter below returns the same adListener field, and each position getter
     * returns logTag. The two setters assign the field and return the new value.
     */
    public static AdListener2 getClickListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getShowListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getCloseListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static KsFeedAd setFeedAd(KsFeedAdAdapter adapter, KsFeedAd ad) {
        return adapter.feedAd = ad;
    }

    public static AdListener2 getImpressionListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getDislikeListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getLoadedListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static KsFeedAd.AdInteractionListener setInteractionListener(KsFeedAdAdapter adapter, KsFeedAd.AdInteractionListener listener) {
        return adapter.interactionListener = listener;
    }

    public static String getPositionTag(KsFeedAdAdapter adapter) {
        return adapter.logTag;
    }

    public static AdListener2 getAdClickListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static AdListener2 getLoadListener(KsFeedAdAdapter adapter) {
        return adapter.adListener;
    }

    public static String getPositionId(KsFeedAdAdapter adapter) {
        return adapter.logTag;
    }

    public static KsFeedAd.AdInteractionListener getInteractionListener(KsFeedAdAdapter adapter) {
        return adapter.interactionListener;
    }

    public static KsFeedAd getFeedAd(KsFeedAdAdapter adapter) {
        return adapter.feedAd;
    }

    public static String getPositionLabel(KsFeedAdAdapter adapter) {
        return adapter.logTag;
    }

    public static String getPositionName(KsFeedAdAdapter adapter) {
        return adapter.logTag;
    }

    public static String getPositionKey(KsFeedAdAdapter adapter) {
        return adapter.logTag;
    }
}
