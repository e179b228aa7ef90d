/*
 * Adapts the SDK's unified interstitial ad to the base bidding ad class. requestAd builds a
 * listener and an ad object, applies the sound setting and starts loading. The SDK callbacks then
 * report price, load success or failure, exposure, clicks and closing back through the inherited
 * hooks and adListener. The single interstitialAd field is shared by every method; it stays null
 * until requestAd finds an activity, so showAd, sendWinNotification, notifyPriceReady and destroy
 * check for null, while getRawJson and loadSdkObject do not. The bid outcome goes back to the SDK
 * through sendWinNotification or notifyPriceReady.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAd extends BaseRewardBidAd {

    /**
     * Assigned only in requestAd, and only when an activity is available; it stays null before
     * that and after a request made without one.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * Keeps no state of its own; codeId, posId, soundMode and the other values used later are read
     * from inherited fields.
     */
    public GdtInterstitialAd(Context context, AbstractToast slotConfig, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 callback, ViewConfig listener, String appId) {
        super(context, slotConfig, positionConfig, callback, listener, appId);
    }


    // Mode 0 keeps the SDK default; mode 1 mutes, any other mode plays with sound.
    private void applyVideoOption() {
        long start = System.currentTimeMillis();
        // Does nothing before requestAd has created the ad, so showAd and requestAd can both call
        // it without extra checks.
        if(this.interstitialAd != null) {
            boolean muted = false;
            if(this.soundMode != 0) {
                switch(this.soundMode) {
                    case 1:
                        // There is no break here, so mode 1 sets muted and falls into default, and
                        // both cases build the same option with only the flag differing: mode 1
                        // gives true for autoplay and the detail page, while mode 2 gives false
                        // for both.
                        muted = true;
                    default:
                        VideoOption option = (new VideoOption.Builder()).setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                        this.interstitialAd.setVideoOption(option);
                        break;
                }
            }
        }
        // Elapsed-time check present in every method; the threshold is never reached in practice.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAd() {
        long start = System.currentTimeMillis();
        // Without an activity the SDK ad cannot be built, so the request fails at once and no ad
        // object is created; loadNext runs before onLoadFailed reports the message, the same order
        // used in onNoAD.
        if (this.getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(this.logTag, message);
            this.loadNext();
            this.onLoadFailed(message);
            // The toast appears only when the app-wide config is enabled; a duration of 0 is
            // Toast.LENGTH_SHORT.
            if (AppSdkManager.getConfig().isEnabled()) {
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + " " + message, 0).show();
            }

        } else {
            // Of these callbacks, only receive, no-ad, exposure, close and click reach this
            // class's hooks; video caching, opening, leaving the app and render results are
            // received but not forwarded.
            UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    long start = System.currentTimeMillis();
                    LogUtils.info(GdtInterstitialAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The price is read from the ad field, which is assigned before loadAD is
                    // called, so it is set by the time this callback runs; eCPM and its level
                    // reach onPriceResult before loaded is set.
                    GdtInterstitialAd.this.onPriceResult(GdtInterstitialAd.this.interstitialAd.getECPM(), GdtInterstitialAd.this.interstitialAd.getECPMLevel());
                    GdtInterstitialAd.this.handleExtras(GdtInterstitialAd.this.interstitialAd.getExtraInfo());
                    GdtInterstitialAd.this.loaded = true;
                    // loaded is set to true even when there is no listener, but onLoadSuccess is
                    // reported only when adListener exists.
                    if (GdtInterstitialAd.this.adListener != null) {
                        GdtInterstitialAd.this.onLoadSuccess();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCached() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    long start = System.currentTimeMillis();
                    LogUtils.info(GdtInterstitialAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    // Reports the failure with an empty first argument and zero, then advances the
                    // chain before onLoadFailed receives the error code joined to the message.
                    GdtInterstitialAd.this.sendTrackingRequest("", 0, 3);
                    GdtInterstitialAd.this.loadNext();
                    GdtInterstitialAd.this.onLoadFailed(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADOpened() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposure() {
                    long start = System.currentTimeMillis();
                    LogUtils.info(GdtInterstitialAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (GdtInterstitialAd.this.adListener != null) {
                        // Exposure, not onADOpened, is what the caller sees as the ad being shown.
                        GdtInterstitialAd.this.adListener.onAdShow();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADClosed() {
                    long start = System.currentTimeMillis();
                    // Logs with a null tag, unlike the other callbacks, which use logTag.
                    LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (GdtInterstitialAd.this.adListener != null) {
                        GdtInterstitialAd.this.adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADLeftApplication() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADClicked() {
                    long start = System.currentTimeMillis();
                    LogUtils.info(GdtInterstitialAd.this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (GdtInterstitialAd.this.adListener != null) {
                        GdtInterstitialAd.this.adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRenderSuccess() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRenderFail() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718274823L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            Activity activity = this.getActivity();
            // With no posId the three-argument constructor is used; otherwise posId goes in the
            // last argument, with null in the slot before it.
            if (TextUtils.isEmpty(this.posId)) {
                this.interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, adListener);
            } else {
                this.interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, adListener, (String)null, this.posId);
            }

            // Sound settings are applied before loadAD and applied again in showAd.
            this.applyVideoOption();
            this.interstitialAd.loadAD();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void sendWinNotification() {
        long start = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            // Reports adjustedPrice as the winning price rather than the eCPM read in onADReceive;
            // it is skipped when requestAd never created the ad.
            this.interstitialAd.sendWinNotification(this.adjustedPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject rawJson = this.getRawJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawJson;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The superclass cleanup runs first, then the SDK ad is destroyed if it exists.
        super.destroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canRetry() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void notifyPriceReady(String bidWinner, int bidPrice) {
        long start = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            LogUtils.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidWinner + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice);
            // Sends a loss notification carrying the winning price, a fixed reason value of 1 and
            // the winner's name; the log line before it goes through debugChunked, which splits
            // long text.
            this.interstitialAd.sendLossNotification(bidPrice, 1, bidWinner);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity host) {
        long start = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            // The sound option is reapplied right before showing, so the current soundMode is
            // used. The ad is shown on the host passed in, which may differ from the activity used
            // to load it.
            this.applyVideoOption();
            this.interstitialAd.show(host);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal object chain by reflection down to the raw JSON of the loaded ad.
    public JSONObject getRawJson() throws Throwable {
        long start = System.currentTimeMillis();
        // Needs a requested ad, because a null interstitialAd throws at getClass. The first field
        // is looked up two superclasses above the ad's runtime class, the next five on each
        // object's own class, and the last two one superclass up, so the chain depends on the
        // SDK's internal class layout.
        Object now = FieldAccessor.getFieldValue(this.interstitialAd, this.interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        now = FieldAccessor.getFieldValue(now, now.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        now = FieldAccessor.getFieldValue(now, now.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        now = FieldAccessor.getFieldValue(now, now.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        now = FieldAccessor.getFieldValue(now, now.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        now = FieldAccessor.getFieldValue(now, now.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        now = FieldAccessor.getFieldValue(now, now.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null value at any hop throws on the next getClass call, and the final value must be a
        // JSONObject or the cast fails.
        JSONObject rawJson = (JSONObject)FieldAccessor.getFieldValue(now, now.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274823L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawJson;
    }
}
