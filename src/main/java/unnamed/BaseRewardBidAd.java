/*
 * Loads rewarded-video ads that can take part in bidding, building on BiddingAdLoader. loadAd
 * picks one of two paths. When bidding with adMode 1, it asks AdBiddingClient for a server-side
 * bid using the buyer id from GDTAdSdk, and the BidCallback hands the price, token and win and
 * loss URLs back through setBidInfo. Otherwise it clears earlier prices and calls requestAd. Bid
 * outcomes go back one of two ways: in adMode 1, notifyWin and sendTrackingRequest fill
 * placeholders in stored URLs and send them with ResponseRequest; in other modes, onWin and onLoss
 * call the abstract sendWinNotification and notifyPriceReady.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频竞价广告基类
 */
public abstract class BaseRewardBidAd extends BiddingAdLoader {
    /**
     * Placeholders substituted into stored URLs: adTypeMacro takes a price (an empty string when
     * the price is 0) in notifyWin and sendTrackingRequest, while sidMacro and posMacro are filled
     * only in sendTrackingRequest.
     */
    private static final String adTypeMacro = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sidMacro = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String posMacro = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 缓存的activity引用
    public WeakReference<Activity> activityRef;
    /**
     * Read once at construction. The value 1 selects the server-side bid path in loadAd,
     * notifyWin, sendTrackingRequest and onPriceResult, and canBid returns true only for it.
     */
    public final int adMode;
    /**
     * Cleared to null whenever loadAd takes the requestAd path; onPriceResult uses it as the eCPM
     * in adMode 1 only when it is non-null.
     */
    public Double finalLossPrice;

    /**
     * getActivity is called here so the activity is cached in activityRef before any ad is
     * created.
     */
    public BaseRewardBidAd(Context context, AbstractToast iToast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, ViewConfig viewConfig, String str) {
        super(context, iToast, positionConfigItem, adListener2, viewConfig, str);
        this.adMode = AdConfigManager2.getInstance().getBidType();
        getActivity();
    }

    /**
     * Success listener for sendTrackingRequest; it logs under the logTag and does not inspect the
     * response.
     */
    private void reportTrackingUrl(String str) {
        LogUtils.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Error listener for the win notice sent by notifyWin; only logs.
     */
    private void onTrackingFailed(VolleyError volleyError) {
        LogUtils.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The static forwarders let the anonymous BidCallback in loadAd reach this loader's
     * load-failure, next-loader and bid-info methods.
     */
    public static void forwardErrorMessage(BaseRewardBidAd baseBidingRewardAd, String str) {
        baseBidingRewardAd.onLoadFailed(str);
    }

    public static void forwardLoadFinished(BaseRewardBidAd baseBidingRewardAd) {
        baseBidingRewardAd.loadNext();
    }

    /**
     * Error listener for sendTrackingRequest; only logs.
     */
    private void onRequestFailed(VolleyError volleyError) {
        LogUtils.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Success listener for the win notice sent by notifyWin; only logs.
     */
    private void onWinNoticeSuccess(String str) {
        LogUtils.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void forwardBidPrice(BaseRewardBidAd baseBidingRewardAd, String str, Double d, String str2, String str3) {
        baseBidingRewardAd.setBidInfo(str, d, str2, str3);
    }

    @Override
    public void collectSdkInfo() {
        // info stays null unless loadSdkObject returns a JSONObject; any other type fails the
        // cast, and that is caught below.
        JSONObject info = null;
        try {
            JSONObject extra = (JSONObject) loadSdkObject();
            if (extra != null) {
                info = new JSONObject();
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // A string field of extra is parsed as nested JSON. If it is malformed, the
                // JSONException leaves info with only the three fields already put, which the
                // finally block still records.
                JSONObject nested = new JSONObject(extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            if (AppSdkManager.isDebugMode()) {
                LogUtils.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (info != null ? info.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // 即使解析中途出错，也记录已取得的信息
            if (info != null) {
                // Keys missing from info yield null for the matching statistics field.
                statistics.setFirstSdkField(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setThirdSdkField(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setFourthSdkField(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setFifthSdkField(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                statistics.setSixthSdkField(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    /**
     * A listener that implements AdEventListener receives both the code and the message wrapped in
     * an AdItem, other listeners get only the message, and a null listener means nothing happens.
     */
    public void notifyError(int i, String str) {
        AdListener2 iiiii = this.adListener;
        if (iiiii != null) {
            if (iiiii instanceof AdEventListener) {
                ((AdEventListener) iiiii).onAdLoadError(new AdItem(i, str));
            } else {
                iiiii.onAdFailed(str);
            }
        }
    }

    @Override
    public void loadAd() {
        // 状态为5表示竞价中
        if (isBidding()) {
            if (this.adMode == 1) {
                // Without a buyer id no bid request is made: the load is marked failed and control
                // moves to the next loader at once.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                if (TextUtils.isEmpty(buyerId)) {
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                } else {
                    // The IP from the position config is passed when the config exists, otherwise
                    // null.
                    AdBiddingClient.getInstance().requestBid(getUnitId(), this.codeId, buyerId, getPositionConfig() != null ? getPositionConfig().getIp() : null, new BidCallback() {
                        // Failure order: move to the next loader, report the code and reason
                        // joined into one message, then send the loss tracking URL with an empty
                        // id, price 0 (so adTypeMacro becomes empty) and reason 4.
                        private void reportFailure(String resCode, String reason) {
                            forwardLoadFinished(BaseRewardBidAd.this);
                            forwardErrorMessage(BaseRewardBidAd.this, resCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                            sendTrackingRequest("", 0, 4);
                        }

                        // Posting to the main thread keeps every failure report on that thread,
                        // including onError, which may arrive on another thread.
                        private void postFailure(String str, String str2) {
                            ThreadDispatcher.postToMain(() -> this.reportFailure(str, str2));
                        }

                        // Only the first bid of the first seat is read. Its price is divided by
                        // 100, so a price of 1250 becomes 12.5 before it is forwarded with the
                        // token and the win and loss URLs.
                        private void processResponse(GDTS2SBiddingBean.Resp resp) {
                            String token = resp.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                            if (!seatbidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            Double valueOf = bid.getPrice() / 100.0;
                                            forwardBidPrice(BaseRewardBidAd.this, token, valueOf, bid.getNurl(), bid.getLurl());
                                            // Returning here skips the failure path. An exception
                                            // thrown while forwarding falls through and is
                                            // reported as a failure instead.
                                            return;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // With no usable bid, the code defaults to 512. A non-empty nbr from
                            // the response replaces it, and the message gets a suffix only when
                            // nbr matches one of the listed codes; an unmatched nbr keeps the base
                            // message.
                            String valueOf = String.valueOf(512);
                            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (!TextUtils.isEmpty(resp.getNbr())) {
                                valueOf = resp.getNbr();
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(valueOf)) {
                                    str = str + StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                            postFailure(valueOf, str);
                        }

                        public void onBidResponse(GDTS2SBiddingBean.Resp resp) {
                            // Response handling runs on the main thread, like the failure path.
                            ThreadDispatcher.postToMain(() -> this.processResponse(resp));
                        }

                        @Override
                        public void onError(String str) {
                            // Request-level errors are reported with code 510 and the error text
                            // as the reason.
                            postFailure(String.valueOf(510), str);
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            // The result is cast to Resp, so any other object type throws on the
                            // thread that calls onSuccess.
                            onBidResponse((GDTS2SBiddingBean.Resp) obj);
                        }
                    });
                }
            } else {
                // Clearing winPrice and finalLossPrice before requestAd stops values from an
                // earlier bid being reused by onPriceResult.
                this.winPrice = 0;
                this.finalLossPrice = null;
                requestAd();
            }
        } else {
            this.winPrice = 0;
            this.finalLossPrice = null;
            requestAd();
        }
    }

    @Override
    public void notifyLoss() {
        // Reports a loss with the hashed unit id, lossPrice and reason 1. sendTrackingRequest only
        // sends this when extraInfo exists, bidding is on and adMode is 1.
        sendTrackingRequest(HashUtil.hashString(getUnitId()), this.lossPrice, 1);
    }

    /**
     * 上报竞胜
     */
    @Override
    public void notifyWin() {
        String str = this.bidToken;
        // Only the server-side bid path sends a URL win notice; other modes rely on
        // sendWinNotification from onWin.
        if (str != null && isBidding() && this.adMode == 1) {
            String str2 = adTypeMacro;
            int i = this.adjustedPrice;
            // An adjustedPrice of 0 fills the placeholder with an empty string, for example, and
            // 850 fills it with "850".
            String valueOf = i == 0 ? "" : String.valueOf(i);
            // The filled URL replaces bidToken, so the placeholder is consumed and a later call
            // sends the same URL unchanged.
            this.bidToken = str.replace(str2, valueOf);
            ((ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp()).setUrl(this.bidToken).setSuccessListener(str3 -> onWinNoticeSuccess(str3)).setErrorListener(volleyError -> onTrackingFailed(volleyError)).build()).send();
        }
    }

    public RewardVideoAD createRewardVideoAd(Context context, String str, RewardVideoADListener rewardVideoADListener, String str2) {
        Boolean bool;
        // soundMode 0 gives null, which selects the constructors without the boolean; 1 passes
        // false and any other value passes true. When str2 is non-empty and soundMode is 0, true
        // is passed, because that constructor needs the flag.
        int i = this.soundMode;
        if (i == 0) {
            bool = null;
        } else {
            bool = i != 1;
        }
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(str2) ? bool == null ? new RewardVideoAD(context, str, rewardVideoADListener) : new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue()) : bool != null ? new RewardVideoAD(context, str, rewardVideoADListener, bool.booleanValue(), str2) : new RewardVideoAD(context, str, rewardVideoADListener, true, str2);
        // Each new ad gets the current user id and custom data for server-side reward
        // verification.
        ServerSideVerificationOptions build = new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getCustomData()).build();
        rewardVideoAD.setServerSideVerificationOptions(build);
        return rewardVideoAD;
    }

    @Override
    public void onLoss(AdLoader adLoader) {
        super.onLoss(adLoader);
        // Outside adMode 1, the SDK hears of the loss through notifyPriceReady, with a label
        // chosen by comparing the winner's source name to a fixed name, plus lossPrice.
        if (supportsBidding() && !canBid()) {
            notifyPriceReady(adLoader.getSourceName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), this.lossPrice);
        }
    }

    /**
     * 判断activity是否可用
     */
    @Override
    public boolean hasActivity() {
        // Goes through getActivity, so a cleared or empty cache is looked up again before
        // answering.
        return getActivity() != null;
    }

    @Override
    public AdLoadListener2 wrapLoadListener(AdLoadListener2 adLoadListener2) {
        return new NativeAdContainerWrapper(adLoadListener2);
    }

    public void sendTrackingRequest(String str, int i, int i2) {
        // These conditions match those in notifyWin, so URL tracking is limited to the server-side
        // bid path.
        if (this.extraInfo != null && isBidding() && this.adMode == 1) {
            // The filled URL is written back to extraInfo, so the first call consumes all three
            // placeholders. For example, notifyLoss followed by a failure report would send the
            // loss values both times.
            this.extraInfo = this.extraInfo.replace(adTypeMacro, i == 0 ? "" : String.valueOf(i)).replace(sidMacro, str).replace(posMacro, String.valueOf(i2));
            LogUtils.debugChunked(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extraInfo);
            ((ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp()).setUrl(this.extraInfo).setSuccessListener(str2 -> reportTrackingUrl(str2)).setErrorListener(volleyError -> this.onRequestFailed(volleyError)).build()).send();
        }
    }

    @Override
    public boolean canBid() {
        // True only for adMode 1; onWin and onLoss use the negation to decide whether to notify
        // the SDK directly.
        return this.adMode == 1;
    }

    public void handleExtras(Map<String, Object> map) {
        if (map != null) {
            // Only a String value under that key is copied to the second statistics field; other
            // types and a null map are ignored.
            Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj instanceof String) {
                statistics.setSecondSdkField((String) obj);
            }
        }
    }

    public String getUnitId() {
        // Casts getSource to GdtAdInitializer and returns its stored app id. This is the id sent
        // in requestBid and hashed in notifyLoss.
        return ((GdtAdInitializer) getSource()).getStoredAppId();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceMapper.resolveSourceType(this);
    }

    public AdViewBase wrapNotifier(AdViewBase adNotifier) {
        return new TimedViewDelegate(adNotifier);
    }

    @Override
    public boolean supportsBidding() {
        // Always true here, so the supportsBidding checks in onWin and onLoss always pass.
        return true;
    }

    public void onPriceResult(int i, String str) {
        // Bidding in adMode 1 uses finalLossPrice when it is set. Other bidding modes treat i as
        // hundredths: 850 gives 8.5, and -1 leaves the eCPM unchanged.
        if (isBidding()) {
            if (this.adMode == 1) {
                Double d = this.finalLossPrice;
                if (d != null) {
                    setEcpm(d);
                }
            } else if (i != -1) {
                setEcpm(i / 100.0);
            }
        } else {
            try {
                // Outside bidding, str is parsed as the eCPM. A null or non-numeric str throws, is
                // caught, and leaves the eCPM as it was.
                setEcpm(Double.valueOf(str));
            } catch (Exception e) {
            }
        }
    }

    public Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        // A cached activity is reused while it has not been collected.
        if (weakReference != null && weakReference.get() != null) {
            return this.activityRef.get();
        }
        // Lookup order is the activity behind the context first, then the top activity. A null
        // result is cached too, so the next call tries again.
        Activity activityByContext = ActivityUtils.getActivityByContext(this.context);
        if (activityByContext == null) {
            activityByContext = ActivityUtils.getTopActivity();
        }
        this.activityRef = new WeakReference<>(activityByContext);
        return this.activityRef.get();
    }

    @Override
    public void onWin(AdLoader adLoader) {
        super.onWin(adLoader);
        // In adMode 1 the win is reported by notifyWin through the URL, so only other modes tell
        // the SDK directly.
        if (supportsBidding()) {
            if (!canBid()) {
                sendWinNotification();
            }
        }
    }

    /** Tells the SDK its ad won, at the bid price. */
    public abstract void sendWinNotification();

    /**
     * Called from onLoss with a label chosen from the winning loader's source name, and with
     * lossPrice.
     */
    public abstract void notifyPriceReady(String str, int i);

    public interface BidState {
        // 初始化
        int STATE_INIT = 1;
        // 正在进行
        int STATE_LOADING = 2;
        // 准备完成
        int STATE_READY = 3;
        // 失败
        int STATE_FAILED = 4;
        // 竞价中
        int STATE_BIDDING = 5;
        // 未知
        int STATE_UNKNOWN = -1;
    }
}
