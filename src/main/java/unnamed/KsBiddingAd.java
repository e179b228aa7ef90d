/*
 * Runs server-to-server bidding for one Kuaishou ad slot before loading it. loadAd asks the
 * Kuaishou SDK for a bid token built from buildScene and sends it through KuaiShouBidder. On a
 * winning bid, the first bid's price is written back into the serialized response kept in
 * bidResponse, and the price and notice URLs go to setBidInfo. Failures are routed through
 * postResult to the main thread, which reports a load failure and a loss notice. notifyWin and
 * notifyLoss fill markers in stored URL templates and send them as requests whose results are only
 * logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingAd extends BiddingAdLoader {
    public KsBiddingAd(Context activity, final AbstractToast customAdsLoader, PositionConfigBean.PositionConfigItem positionConfigItem, final AdListener2 callback, final ViewConfig adContainerView, final String appId) {
        super(activity, customAdsLoader, positionConfigItem, callback, adContainerView, appId);
    }

    /**
     * Serialized JSON form of the adjusted bid response, written after a winning bid; buildScene
     * passes it to the SDK, so scenes built before a win carry no bid response.
     */
    public String bidResponse;

    @Override
    public void loadAd() {
        // isCacheSupported is overridden below to return true, so the bidding branch is the one
        // taken unless a subclass overrides it again.
        if (isCacheSupported()) {
            final String bidToken = fetchBidToken();
            // Code 504 means no bid token could be made, either because the SDK load manager is
            // missing or because it returned an empty token.
            if (TextUtils.isEmpty(bidToken)) {
                postResult(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            final BidCallback bidRequestCallback = new BidCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((KuaiShouS2SBiddingBean.Resp) response);
                }

                public void handleResponse(KuaiShouS2SBiddingBean.Resp response) {
                    final KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                    String resultCode = String.valueOf(ksOriginResponse.getResult());
                    String errMsg = ksOriginResponse.getErrorMsg();
                    final List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();

                    // Only a result of 1 with at least one bid counts as a win, and only the first
                    // bid in the list is used; anything else falls through to the failure report
                    // below.
                    if (ksOriginResponse.getResult() == 1L && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        String ecpm = String.valueOf(adBids.getBidEcpm());
                        if (!TextUtils.isEmpty(ecpm)) {
                            String winNoticeUrl = adBids.getWinNoticeUrl();
                            long bidEcpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Fills the price marker in the win notice URL with the bid's ecpm
                                // before the URL is stored.
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                            }
                            // Protobuf messages are immutable, so the response is rebuilt with the
                            // first bid replaced by a copy that carries the chosen ecpm and the
                            // filled win URL.
                            try {
                                // 修改值以后，重新赋值
                                KuaiShouS2SBiddingBean.KsOriginResponse target = ksOriginResponse
                                        .toBuilder()
                                        .setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build())
                                        .build();
                                bidResponse = new JsonFormat().printToString(target);
                                // The bid price is scaled down by 100 before reporting, so an ecpm
                                // of 1250 becomes 12.5.
                                Double adPrice = bidEcpm / 100.0;
                                String lossUrl = adBids.getLossNoticeUrl();
                                // A win ends here through return, so no failure is delivered for
                                // the same response.
                                notifyBidWin(KsBiddingAd.this, bidResponse, adPrice, winNoticeUrl, lossUrl);
                                return;
                            } catch (Exception e) {
                                // Code 512 marks a failure while rebuilding or serializing the
                                // response; the error text is replaced as well.
                                resultCode = String.valueOf(512);
                                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                    }

                    // Guarantees that a code and a message are always non-empty before the failure
                    // is delivered, defaulting the code to 512.
                    if (TextUtils.isEmpty(resultCode)) {
                        resultCode = String.valueOf(512);
                    }
                    if (TextUtils.isEmpty(errMsg)) {
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    deliverResult(KsBiddingAd.this, resultCode, errMsg);
                }

                @Override
                public void onError(final String errorMessage) {
                    // Code 510 marks a failed bid request, passing the bidder's own message
                    // through.
                    deliverResult(KsBiddingAd.this, String.valueOf(510), errorMessage);
                }
            };

            // 发起竞价请求
            KuaiShouBidder.getInstance().requestBid(bidToken, codeId, positionId, bidRequestCallback);
        } else {
            loadWithoutBidding();
        }
    }

    /**
     * Static relays that let the anonymous callback reach instance methods; setBidInfo receives
     * the serialized response, price, win URL and loss URL.
     */
    public static void notifyBidWin(KsBiddingAd obj, String bidResponse, Double ecpmVal, String burl, String lurl) {
        obj.setBidInfo(bidResponse, ecpmVal, burl, lurl);
    }

    public static void deliverResult(KsBiddingAd obj, String resultCode, String errMsg) {
        obj.postResult(resultCode, errMsg);
    }

    private void postResult(final String resultCode, final String errMsg) {
        // The bid callback may run off the main thread, so failure handling is posted to the main
        // thread.
        ThreadDispatcher.postToMain(() -> handleResult(resultCode, errMsg));
    }

    private void handleResult(final String resultCode, final String errMsg) {
        // A failure that arrives after the ad has loaded is dropped, so it cannot overwrite a
        // successful load.
        if (isLoaded()) {
            return;
        }

        // Reports the code and message joined by a decoded separator, then sends a loss notice for
        // this bid.
        onLoadFailed(resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
        notifyLoss();
    }

    @Override
    public boolean isCacheSupported() {
        return true;
    }

    // 竞败上报
    @Override
    public void notifyLoss() {
        // The loss notice is sent only when extraInfo holds a URL template; otherwise nothing
        // happens.
        if (extraInfo != null) {
            final String loserType;
            // With no winning loader the winner name is empty, and the flag and reason are chosen
            // from the name comparisons below.
            if (winnerLoader != null) {
                loserType = winnerLoader.getSourceName();
            } else {
                loserType = "";
            }
            int flag;
            // Flag 1 is used when the winner's source name equals one decoded name; every other
            // winner gives flag 2.
            if (loserType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                flag = 1;
            } else {
                flag = 2;
            }
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            // With flag 1 the reason keeps its default text; only flag 2 picks a reason by the
            // winner's source name.
            if (flag == 2) {
                // the reason text depends on the winner's platform type
                if (loserType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (loserType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (loserType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Three markers in the template are replaced in turn with the loss price, the flag and
            // the reason.
            String extraInfo2 = extraInfo
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(lossPrice))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(flag))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            // Logs the template before and after filling, so the substitution can be checked.
            LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo);
            LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo2);
            // The request runs asynchronously; both listeners only log, so a failed loss report is
            // neither retried nor surfaced.
            ResponseRequest request = (ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp())
                    .setUrl(extraInfo2)
                    .setSuccessListener(KsBiddingAd.this::logSuccessResponse)
                    .setErrorListener(KsBiddingAd.this::logSendError)
                    .build();
            request.send();
        }
    }

    // 通告出价最高
    @Override
    public void notifyWin() {
        // Uses the bidToken field, which this method only reads, as the win URL template; when it
        // is null no notice is sent.
        if (bidToken != null) {
            LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpm());
            // Two markers are filled: the first with this ad's ecpm and the second with
            // adjustedPrice.
            String extraInfo2 = bidToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpm()))
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(adjustedPrice));
            LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo2);
            ResponseRequest request = (ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp())
                    .setUrl(extraInfo2)
                    .setSuccessListener(KsBiddingAd.this::logLoadResponse)
                    .setErrorListener(KsBiddingAd.this::logUrlError)
                    .build();
            request.send();
        }
    }

    /**
     * Returns null when the SDK has no load manager, which loadAd treats as an empty token and
     * reports as code 504.
     */
    private String fetchBidToken() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            return null;
        }

        KsScene.Builder builder = buildScene();
        String token = loadManager.getBidRequestToken(builder.build());
        return token;
    }

    public KsScene.Builder buildScene() {
        // codeId must be a decimal long; otherwise parseLong throws NumberFormatException, and it
        // propagates to the caller.
        final long POS_ID_NUM = Long.parseLong(codeId);
        final KsScene.Builder sceneBuilder = new KsScene.Builder(POS_ID_NUM);

        // Extra data for the reward callback holds the user id and request id under two decoded
        // keys.
        Map<String, String> extraData = new HashMap<>();
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUserId());
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestId());
        sceneBuilder.rewardCallbackExtraData(extraData);
        // The bid response is attached only after a winning bid has set it.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        return sceneBuilder;
    }

    @Override
    public boolean canRetry() {
        // Retrying is allowed only while the ad reports itself ready.
        return isReady();
    }

    private void logSendError(VolleyError error) {
        LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logSuccessResponse(String response) {
        LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logUrlError(VolleyError error) {
        LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logLoadResponse(String response) {
        LogUtils.debugChunked(getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Copies the value stored under one decoded key, converted with toString, into the statistics
     * extra data; a null map or missing value changes nothing.
     */
    public void handleExtraData(Map<String, Object> extData) {
        if (extData != null) {
            Object dataValue = extData.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dataValue != null) {
                statistics.setExtraData(dataValue.toString());
            }
        }
    }

    /**
     * Runs the task synchronously when the SDK load manager exists, and otherwise reports a load
     * failure without running it.
     */
    public void runWhenSdkReady(Runnable task) {
        final KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            task.run();
        }
    }

    @Override
    public void collectSdkInfo() {
        AdInfo adInfo;
        // Any Throwable from loading or casting the SDK object is logged and ends collection, as
        // does a null result.
        try {
            adInfo = (AdInfo) loadSdkObject();
            if (adInfo == null) return;
        } catch (Throwable thr) {
            thr.printStackTrace();
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdInfo.AdBaseInfo ksNativeAdBaseInfo = adInfo.adBaseInfo;
        if (ksNativeAdBaseInfo != null) {
            // An app ad with a non-empty app name records name, corporation and package; otherwise
            // only the product name is used as the name.
            if (!TextUtils.isEmpty(ksNativeAdBaseInfo.appName)) {
                statistics.setName(adInfo.adBaseInfo.appName);
                statistics.setCorporationName(adInfo.adBaseInfo.corporationName);
                statistics.setPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                statistics.setName(adInfo.adBaseInfo.productName);
            }
            // The description is recorded whenever base info exists, whichever naming branch was
            // taken.
            statistics.setDescription(adInfo.adBaseInfo.adDescription);
        }
    }

}
