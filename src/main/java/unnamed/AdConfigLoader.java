/*
 * Turns a position-config result into one ad id for an AdConfigAdapter, posting every callback to
 * the main thread through ThreadDispatcher.postToMain. On success the id of the first config entry
 * is forwarded. A missing or empty config, or a reported error, takes the failure path instead.
 * That path still hands the adapter the id set through setAdId when it is non-empty, and calls
 * onError only otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class AdConfigLoader implements AdConfigListener {
    private String logTag;
    private String adId;
    private final String logPrefix;
    private final AdConfigAdapter listener;

    public AdConfigLoader(String logPrefix, AdConfigAdapter listener) {
        this.logPrefix = logPrefix;
        this.listener = listener;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * A non-empty adId from setAdId overrides the failure, so the adapter gets onAdIdReady instead
     * of onError; adId is read when the task runs on the main thread, not when it is posted.
     */
    private void dispatchFailure(final int code, final String message) {
        if (listener == null) {
            return;
        }
        ThreadDispatcher.postToMain(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onError(code, message);
                } else {
                    listener.onAdIdReady(adId);
                }
            }
        });
    }

    @Override
    public void onSuccess(final PositionConfigBean config) {
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            LogUtils.error(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used; the emptiness check above guarantees that index 0 exists.
        final String adId = config.getAdConfig().get(0).getAdId();
        if (listener != null) {
            ThreadDispatcher.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onAdIdReady(adId);
                }
            });
        }
    }

    @Override
    public void onError(int code, String errorMessage) {
        LogUtils.error(logTag, logPrefix + errorMessage);
        EventReporter4.getInstance(AppSdkManager.getApp()).reportAdSlot(3, logPrefix, "", "", errorMessage);
        dispatchFailure(code, errorMessage);
    }

    public abstract static class AdConfigAdapter implements AdConfigListener {

        /**
         * Subclasses receive results here; onSuccess is final and empty, so they cannot handle the
         * raw config themselves.
         */
        public abstract void onAdIdReady(String adId);

        @Override
        @Deprecated
        public final void onSuccess(PositionConfigBean config) {
            /* nothing to do */
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
              /* nothing to do */
        }
    }
}
