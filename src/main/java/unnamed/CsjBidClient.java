/*
 * Sends server-to-server bid requests as protobuf messages through the factory inherited from
 * BaseVolleyClient and reports the outcome to a BidCallback. requestBid sends a Req with a token
 * and one slot string, then hands the returned Resp to the callback unchanged. requestCustomBid
 * sends a BidRequest with a request id, IP, SDK token and one ad slot, then copies the first ad of
 * the BidResponse into a Resp. In both methods the success listener calls onSuccess and the error
 * listener calls onError with the throwable's message. A shared instance lives in InstanceHolder.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

public final class CsjBidClient extends BaseVolleyClient {
    public CsjBidClient() {
        // Uses the object returned by AppSdkManager.getApp() as the base client's context, which
        // the request builders later read as this.context.
        super(AppSdkManager.getApp());
    }

    /**
     * str becomes the SDK token and str4 the IP, with null turned into an empty string by
     * StringGuard. str2 and str3 are joined into the slot id without that guard.
     */
    public final void requestCustomBid(final String str, final String str2, final String str3, final String str4,
                                        final BidCallback<CSJS2SBiddingBean.Resp> bidCallback) {
        // Start time for the duration check after send(). It covers building the request and the
        // send() call.
        final long i = System.currentTimeMillis();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(this.context, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRequestMessage(
                        CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(StringGuard.emptyIfNull(AdReportManager.getUniqueId()))
                                .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setIp(StringGuard.emptyIfNull(str4))
                                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder().setId(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        AppSdkManager.getUserToken() +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + str3).build())
                                .setSdkToken(StringGuard.emptyIfNull(str))
                                .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setExpectedCode(1)
                .setSuccessListener(adapterResponse -> {
                    long t = System.currentTimeMillis();
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(adapterResponse));
                    final CSJS2SBiddingBean.Resp.Builder newBuilder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(adapterResponse.getStatusCode())
                            .setReason(adapterResponse.getReason())
                            .setDesc(adapterResponse.getDesc());
                    // Only the first ad is read. With zero ads the Resp carries just status code,
                    // reason and description, and no price.
                    if (adapterResponse.getAdsCount() > 0) {
                        // The ad's price is divided by 100 into a double, so a price of 1250
                        // becomes 12.5 in the Resp.
                        newBuilder.setPrice(((adapterResponse.getAds(0).getPrice())) / 100.0d);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta materialMeta = adapterResponse.getAds(0).getCreative();
                        // The adm and notice URLs are copied only when the creative has at least
                        // one win or loss URL. Otherwise the Resp has a price but no adm.
                        if (materialMeta.getWinNoticeUrlCount() > 0 || materialMeta.getLossNoticeUrlCount() > 0) {
                            newBuilder.setAdm(materialMeta.getAdm());
                            for (String str5 : materialMeta.getWinNoticeUrlList()) {
                                newBuilder.addWinNoticeUrl(str5);
                            }
                            for (String str5 : materialMeta.getLossNoticeUrlList()) {
                                newBuilder.addLossNoticeUrl(str5);
                            }
                        }
                    }
                    // The callback gets the built Resp in every success case, including the
                    // zero-ad case where only the status fields are set.
                    bidCallback.onSuccess(newBuilder.build());
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1712718275582L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(throwable -> {
                    long t = System.currentTimeMillis();
                    // Only the message reaches the callback, and Throwable.getMessage() may return
                    // null.
                    bidCallback.onError(throwable.getMessage());
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1712718275582L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .send();
        // The line is printed only when the elapsed time exceeds the fixed threshold. The same
        // pattern wraps each listener and getApiKey.
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1712718275582L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * str is the token, and str2 and str3 are joined with the user token into the single slot
     * string. The Resp is passed through without any mapping.
     */
    public final void requestBid(final String str, final String str2, final String str3,
                                 final BidCallback<CSJS2SBiddingBean.Resp> bidCallback) {
        long i = System.currentTimeMillis();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(this.context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder().setToken(StringGuard.emptyIfNull(str))
                        .addAdsLots(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppSdkManager.getUserToken() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + str3)
                        .build())
                .setUrl(DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSeptenaryMode(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setExpectedCode(1)
                .setSuccessListener(resp -> {
                    long t = System.currentTimeMillis();
                    // The JSON dump is built only when logging is enabled. requestCustomBid
                    // formats it on every success.
                    if (LogUtils.isEnabled()) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
                    }
                    bidCallback.onSuccess(resp);
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1712718275582L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(throwable -> {
                    long t = System.currentTimeMillis();
                    bidCallback.onError(throwable.getMessage());
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1712718275582L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build())
                .send();
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1712718275582L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM creates INSTANCE when InstanceHolder is first used, and class initialization runs
     * once, so all callers share one client.
     */
    public static class InstanceHolder {
        public static final CsjBidClient INSTANCE = new CsjBidClient();
    }

    @Override
    public String getApiKey() {
        long i = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - i;
        if (elapsed > 1712718275582L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Gives the base client null as its API key.
        return null;
    }
}
