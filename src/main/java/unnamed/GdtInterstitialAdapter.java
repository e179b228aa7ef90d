/*
 * Wraps the SDK's UnifiedInterstitialAD as a full-screen ad source that takes part in bidding,
 * reporting through the hooks and fields it inherits from BaseRewardBidAd. requestAd builds a
 * listener, creates the SDK ad for the current activity and starts a full-screen load. The SDK
 * callbacks then pass the price, extras, load success or failure, exposure, click, close and video
 * completion back through the inherited hooks and adListener. Every other method works on the
 * single interstitialAD field, which holds the instance the most recent requestAd created. Most of
 * them skip silently while it is still null, so requestAd has to run before showAd or the bid
 * notifications have any effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Fields and hooks used without being declared here, such as context, logTag, codeId, posId,
 * appId, adjustedPrice, adListener, loaded, loadNext, onLoadFailed and onPriceResult, come from
 * BaseRewardBidAd.
 */
public class GdtInterstitialAdapter extends BaseRewardBidAd {

    /**
     * Stays null until a requestAd call finds an activity, and is replaced on each such call; this
     * is why most methods check it for null before use.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Every argument goes unchanged to the base constructor, and this class adds no state of its
     * own at construction.
     */
    public GdtInterstitialAdapter(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem config, AdListener2 adapterListener, ViewConfig viewConfig, String slotId) {
        super(context, toast, config, adapterListener, viewConfig, slotId);
    }

    @Override
    public void requestAd() {
        // Opens the elapsed-time check that every method here repeats: the duration since entry is
        // printed to standard output only when it exceeds the fixed threshold compared at the
        // method's end.
        long __startTimeMs = System.currentTimeMillis();
        // The SDK ad is built against an Activity, so with none available the request ends here
        // and no SDK object is created.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(logTag, msg);
            // The next source is started before the failure is reported, and both use the same
            // msg.
            loadNext();
            onLoadFailed(msg);
            // The toast appears only when the SDK manager's config reports enabled; its text joins
            // a decoded prefix, the source name, a space and msg.
            if (AppSdkManager.getConfig().isEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{},new byte[]{}) + getSourceName() + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long __dur = System.currentTimeMillis() - __startTimeMs;
            if (__dur > 1712718274815L) {
                System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return ;
        }
        // The listener has to exist before the SDK ad because the constructor takes it. Its
        // callbacks read the interstitialAD field, which is assigned below before loadFullScreenAD
        // runs.
        UnifiedInterstitialADListener interListener = new UnifiedInterstitialADListener() {
            /**
             * 广告加载成功
             */
            @Override
            public void onADReceive() {
                long __startTimeMs = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The SDK's eCPM and eCPM level go to the base class as this source's bid price
                // before load success is signalled.
                onPriceResult(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                handleExtras(interstitialAD.getExtraInfo());
                // loaded becomes true even when adListener is null; in that case onLoadSuccess is
                // simply not called.
                loaded = true;
                if (adListener != null) {
                    onLoadSuccess();
                }
                // The media listener is attached only after the ad has been received, so video
                // events before this point reach no handler here.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    /**
                     * 视频广告初始化
                     */
                    @Override
                    public void onVideoInit() {
                        long __startTimeMs = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告开始加载数据
                     */
                    @Override
                    public void onVideoLoading() {
                        long __startTimeMs = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告资源准备完成
                     */
                    @Override
                    public void onVideoReady(long l) {
                        long __startTimeMs = System.currentTimeMillis();
                        // The long argument the SDK supplies is appended to the log line as it is.
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}) + l);
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告开始播放
                     */
                    @Override
                    public void onVideoStart() {
                        long __startTimeMs = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告暂停播放
                     */
                    @Override
                    public void onVideoPause() {
                        long __startTimeMs = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告播放完成
                     */
                    @Override
                    public void onVideoComplete() {
                        long __startTimeMs = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Video completion is the only media event forwarded to adListener; the
                        // other media callbacks only log.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告播放出错
                     */
                    @Override
                    public void onVideoError(AdError adError) {
                        long __startTimeMs = System.currentTimeMillis();
                        // With a null adError only the prefix is logged; otherwise the message and
                        // the code are appended, each after its own label.
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{})
                                + (adError != null ? (StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode()) : ""));
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long __startTimeMs = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long __startTimeMs = System.currentTimeMillis();
                        LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long __dur = System.currentTimeMillis() - __startTimeMs;
                        if (__dur > 1712718274814L) {
                            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274814L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoCached() {
                long __startTimeMs = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274814L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告加载失败
             *
             * @param adError 包含广告错误码和错误信息的对象，可以利用其方法getErrorCode()和getErrorMsg()分别获取错误码和错误信息
             */
            @Override
            public void onNoAD(AdError adError) {
                long __startTimeMs = System.currentTimeMillis();
                // A tracking request with an empty string, 0 and 3 goes out before the failure is
                // logged or handed on.
                sendTrackingRequest("", 0, 3);
                LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure text is the error code followed by a separator and the error
                // message, for example code 5004 gives 5004, the separator, then the message.
                onLoadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274814L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告展示后被关闭
             */
            @Override
            public void onADClosed() {
                long __startTimeMs = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A close is reported twice, as onAdDismissed and then as onAdClosed, and only
                // when a listener is set.
                if (adListener != null) {
                    adListener.onAdDismissed();
                    adListener.onAdClosed();
                }
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274815L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                long __startTimeMs = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // The SDK exposure event is what marks the ad as shown to adListener.
                    adListener.onAdShow();
                }
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274814L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onADClicked() {
                long __startTimeMs = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274814L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告点击离开应用
             */
            @Override
            public void onADLeftApplication() {
                // Leaving the application, render success and render failure do nothing beyond the
                // timing check; render failure is not reported as a load failure.
                long __startTimeMs = System.currentTimeMillis();
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274815L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告打开
             */
            @Override
            public void onADOpened() {
                long __startTimeMs = System.currentTimeMillis();
                LogUtils.info(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274814L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告渲染成功
             */
            @Override
            public void onRenderSuccess() {
                long __startTimeMs = System.currentTimeMillis();
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274815L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onRenderFail() {
                long __startTimeMs = System.currentTimeMillis();
                long __dur = System.currentTimeMillis() - __startTimeMs;
                if (__dur > 1712718274815L) {
                    System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and an empty string. Either one picks the
        // three-argument constructor; otherwise the five-argument form passes null as the fourth
        // argument and posId last.
        if (TextUtils.isEmpty(posId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, interListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, codeId, interListener, null, posId);
        }
        // The load result arrives asynchronously through onADReceive or onNoAD on the listener
        // above.
        interstitialAD.loadFullScreenAD();
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void sendWinNotification() {
        long __startTimeMs = System.currentTimeMillis();
        if (interstitialAD != null) {
            // The win is reported at the base class's adjustedPrice. Nothing is sent if no ad has
            // been requested yet.
            interstitialAD.sendWinNotification(adjustedPrice);
        }
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long __startTimeMs = System.currentTimeMillis();
        // The object handed back is whatever readInternalJson extracts, so it inherits that
        // method's preconditions and any Throwable it raises.
        Object __result = readInternalJson();
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return __result;
    }

    @Override
    public void destroy() {
        long __startTimeMs = System.currentTimeMillis();
        // Base cleanup runs first, then the SDK ad is destroyed if one exists. The field keeps its
        // reference afterwards, so later calls still see it as non-null.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // Reads a JSONObject out of the SDK ad object through a chain of reflected fields
    public JSONObject readInternalJson() throws Throwable {
        long __startTimeMs = System.currentTimeMillis();
        // The chain starts from the class two levels above the ad's runtime class, because that is
        // where this first field is looked up. It needs requestAd to have set interstitialAD, and
        // each step calls getClass on the value the previous step returned.
        Object firstField = FieldAccessor.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The second and third lookups use the runtime class of the value just read, so they
        // follow whatever concrete type the SDK holds at that moment.
        Object secondField = FieldAccessor.getFieldValue(firstField, firstField.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object thirdField = FieldAccessor.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object fourthField = FieldAccessor.getFieldValue(thirdField, thirdField.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The final field is read from the superclass of the fourth value and cast to JSONObject.
        // A value of another type raises ClassCastException, and a null at any earlier step raises
        // NullPointerException at the next getClass; both propagate to the caller.
        JSONObject __result = (JSONObject) FieldAccessor.getFieldValue(fourthField, fourthField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return __result;
    }

    @Override
    public void showAd(Activity activity) {
        long __startTimeMs = System.currentTimeMillis();
        if (interstitialAD != null) {
            // The ad is shown on the activity passed in here, which need not be the one it was
            // loaded with.
            interstitialAD.showFullScreenAD(activity);
        }
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean canRetry() {
        long __startTimeMs = System.currentTimeMillis();
        // Always true, whatever the state of interstitialAD.
        boolean __result = true;
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return __result;
    }

    /**
     * 竞价失败时通知广告平台
     */
    @Override
    public void notifyPriceReady(String adPositionId, int winPrice) {
        long __startTimeMs = System.currentTimeMillis();
        if (interstitialAD != null) {
            // The log line joins the source's message, appId, the position id and the winning
            // price, each after a decoded label, and goes through the chunked debug logger.
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getMessage()
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + appId + StringDecoder.decode(new byte[]{},new byte[]{}) + adPositionId + StringDecoder.decode(new byte[]{},new byte[]{}) + winPrice);
            // The loss is reported with the competing winPrice, a fixed reason value of 1 and the
            // position id. Without a loaded ad nothing is sent or logged.
            interstitialAD.sendLossNotification(winPrice, 1, adPositionId);
        }
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean supportsBidding() {
        long __startTimeMs = System.currentTimeMillis();
        // Always true, so this source always declares bidding support.
        boolean __result = true;
        long __dur = System.currentTimeMillis() - __startTimeMs;
        if (__dur > 1712718274815L) {
            System.out.println(__dur + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return __result;
    }

}
