/*
 * Loads and shows a rewarded video ad through the TTAdSdk native loader, and passes its lifecycle
 * events to the ad listener held by the base loader. requestAd asks the SDK for an ad. On success,
 * the callback stores the ad, attaches a download tracker and an interaction listener, then
 * reports load success. On error, it calls loadNext and then reports the failure. showAd does
 * nothing until a load has set rewardVideoAd; it registers activity rules under positionKey, which
 * onAdShow and onVideoError later release through AdActivityManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Shares the loaded ad, its interaction listener and the reward flag between requestAd's callbacks
 * and showAd, so every callback reads the same per-instance state.
 */
public class RewardVideoAdImpl extends BaseAdLoader {
    /**
     * Set only in onRewardVideoAdLoad and null until a load succeeds; showAd, loadSdkObject and
     * the expiry check in onVideoError all read it.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per loaded ad and attached again in showAd just before showing, so each show of
     * this ad uses the same listener instance.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardAdListener;
    /**
     * Starts false and is flipped by compareAndSet in onRewardArrived; nothing here resets it, so
     * this instance calls onRewardFinish at most once.
     */
    public final AtomicBoolean rewardHandled = new AtomicBoolean(false);
    public String positionKey;
    public ArrayList<String> extraKeys;

    public RewardVideoAdImpl(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem item, AdListener2 listener, ViewConfig viewConfig, String tag) {
        super(context, toast, item, listener, viewConfig, tag);
        // Appending the position type and this object's hashCode gives each loader its own key, so
        // two loaders with the same position type normally set and release separate activity
        // rules.
        positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + hashCode();
        // Passed with positionKey to setActivityRules in showAd; it holds a single entry added
        // here.
        extraKeys = new ArrayList<>();
        extraKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static so the inner listeners can call it with the outer instance. An AdEventListener gets
     * onAdShowFailed with the code and message, any other listener gets onAdFailed with the
     * message alone, and with no listener nothing is reported.
     */
    public static void reportFailure(RewardVideoAdImpl adLoader, int code, String message) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = adLoader.adListener;
        if (listener != null) {
            if (listener instanceof AdEventListener) {
                ((AdEventListener) listener).onAdShowFailed(new AdItem(code, message));
            } else {
                listener.onAdFailed(message);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // The outcome of the load arrives only through the callback object below, never as a
        // return value of requestAd.
        createNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the class name, code id, position id, error code and message before any
                // recovery runs.
                LogUtils.error(logTag, RewardVideoAdImpl.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // loadNext runs before onLoadFailed, so whatever it starts is already under way
                // when the failure, built from the code joined to the message, is reported.
                loadNext();

                // 报告错误
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275566L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 广告加载
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(logTag, RewardVideoAdImpl.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else because the interaction listener, showAd
                // and loadSdkObject all read this field rather than the callback argument.
                rewardVideoAd = ad;

                // 处理额外信息
                applyExtras(ad.getMediaExtraInfo());

                // 下载监听
                rewardVideoAd.setDownloadListener(new AppDownloadTracker());

                // 奖励视频互动监听
                rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // 关闭
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(logTag, RewardVideoAdImpl.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // Nothing is forwarded without a listener; with one, onAdDismissed fires
                        // first, then the statistics enabled state is refreshed from
                        // getPressStationary, then onAdClosed.
                        if (adListener != null) {
                            adListener.onAdDismissed();
                            statistics.setEnabled(AdActivityManager.getInstance().getPressStationary());
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // Releases the rules that showAd registered under the same positionKey;
                        // the returned boolean becomes the statistics visible state.
                        boolean b = AdActivityManager.getInstance().releaseRule(positionKey);
                        statistics.setVisible(b);

                        // The duplicate check runs against the current statistics body, and both
                        // statistics values are set before the listener's onAdShow is called.
                        boolean isVisible = AdActivityManager.getInstance().isDuplicateEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), statistics.getBody());
                        statistics.setFlag(isVisible);

                        // 发送展示回调
                        if (adListener != null) {
                            adListener.onAdShow();
                        }

                        // Records the show under the view config's tag, or under an empty tag when
                        // there is no view config; this happens even without a listener.
                        AdShowRecorder.getInstance(context).onShow(viewConfig != null ? viewConfig.getTag() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // As on close, the enabled state is refreshed from getPressStationary
                            // before the click is forwarded, and only when a listener exists.
                            statistics.setEnabled(AdActivityManager.getInstance().getPressStationary());
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int parameter, Bundle bundle) {
                        long startTime = System.currentTimeMillis();
                        // The bundle is dereferenced directly, so it must not be null; missing
                        // keys give the Bundle defaults of 0 for ints, null for strings and 0.0
                        // for the float.
                        int errorCode = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String errorMsg = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardName = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int rewardAmount = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        float ecpm = bundle.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + parameter + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);

                        // Three cases. An invalid reward reports onAdLoadError only to
                        // AdEventListener listeners, and other listeners hear nothing. A valid
                        // reward with parameter 0 logs the reward name and amount, then finishes.
                        // Any other parameter finishes without that log. For example, a first call
                        // with true and 0 flips rewardHandled and calls onRewardFinish, while a
                        // later call with true and 1 finds the flag set and does nothing.
                        if (!isRewardValid) {
                            LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            if (adListener instanceof AdEventListener) {
                                ((AdEventListener) adListener).onAdLoadError(new AdItem(errorCode, errorMsg));
                            }
                        } else if (parameter == 0) {
                            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount);
                            // Because of short-circuiting, compareAndSet runs only when a listener
                            // exists, so a reward arriving without a listener leaves the flag
                            // false for a later callback.
                            if (adListener != null && rewardHandled.compareAndSet(false, true)) {
                                adListener.onRewardFinish();
                            }
                        } else if (adListener != null && rewardHandled.compareAndSet(false, true)) {
                            adListener.onRewardFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        // Only logs the verify result; reward handling happens in onRewardArrived.
                        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        // A skip is forwarded as is and does not touch the reward flag, so
                        // onRewardFinish can still follow.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils.info(logTag, RewardVideoAdImpl.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The listener hears onVideoFinish first; the show recorder is told the
                        // video finished whether or not a listener exists.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdShowRecorder.getInstance(context).onFinish();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        // The rules are released here as well, so an error during playback does
                        // not leave the rules from showAd in place.
                        AdActivityManager.getInstance().releaseRule(positionKey);

                        LogUtils.info(logTag, RewardVideoAdImpl.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                        // Marks the recorded show as finished, just as a completed video does.
                        AdShowRecorder.getInstance(context).onFinish();
                        // 广告是否已过期
                        boolean bol = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + (bol ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));

                        // Reports a show failure with code -500 on top of onLoadFailed, so an
                        // AdEventListener can receive both a load failure and a show failure for
                        // the same error.
                        reportFailure(RewardVideoAdImpl.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712718275585L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here and again in showAd; both attach the same rewardAdListener
                // instance.
                rewardVideoAd.setRewardAdInteractionListener(rewardAdListener);

                // Load success is reported only when a listener exists; otherwise the ad is still
                // stored and can be shown.
                if (adListener != null) {
                    onLoadSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275566L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275566L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275566L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads one field of the loaded ad, then a field of that object, then calls a method on
        // the result and casts it to JSONObject. Any failure along this reflective chain leaves
        // the method as a Throwable, and a result of another type fails the cast.
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        TTRewardVideoAd ad = this.rewardVideoAd;
        // Both the ad and the activity are required; if either is missing, the call returns
        // without registering rules or showing anything.
        if (ad != null && activity != null) {
            // The listener is attached again before each show, so the callbacks above handle this
            // show.
            ad.setRewardAdInteractionListener(rewardAdListener);
            // Rules are registered before the show starts, so onAdShow and onVideoError can
            // release them under the same positionKey.
            AdActivityManager.getInstance().setActivityRules(positionKey, extraKeys);
            this.rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested from the SDK ad manager with a freshly built slot; the literal
        // arguments true and 7 are passed through as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Readiness is decided entirely by the base loader.
        return super.isReady();
    }
}
