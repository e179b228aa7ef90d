/*
 * Sends a server-to-server bid request for one ad space and returns the answer to a BidCallback as
 * a KuaiShouS2SBiddingBean.Resp on both request paths. requestBid reads AdConfigManager2 on every
 * call. When it is enabled, the bid goes as a JSON POST through a Volley cache queue, and the JSON
 * reply is rebuilt field by field into the proto response shape. Otherwise a protobuf POST is
 * built with ProtobufRequestFactory. One shared instance is handed out through a nested holder
 * class, and it is built against the application object from AppSdkManager. Errors reach the
 * caller as callback.onError with an exception message.
 */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快手竞价器。
 *
 * <p>根据配置选择 JSON 请求或 proto 请求。
 */
public class KuaiShouBidder extends BaseVolleyClient {

    /* --------- 单例 --------- */
    public static class InstanceHolder {
        /**
         * The JVM creates INSTANCE the first time InstanceHolder is touched, under
         * class-initialisation locking. So the constructor, and its read of
         * AppSdkManager.getApp(), runs on the first get() call and not at app start.
         */
        private static final KuaiShouBidder INSTANCE = new KuaiShouBidder();

        /**
         * The holder only carries the static field, so it cannot be instantiated.
         */
        private InstanceHolder() {}

        public static KuaiShouBidder get() {
            long currentTimeMillis = System.currentTimeMillis();
            KuaiShouBidder instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275485L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Delegates to the holder, so every caller of this method shares one client and one base-class
     * setup. The public constructor can still create separate instances.
     */
    public static KuaiShouBidder getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        KuaiShouBidder instance = KuaiShouBidder.InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275486L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /* --------- 构造 --------- */
    public KuaiShouBidder() {
        // The base client receives the application object. The context field passed to
        // ProtobufRequestFactory in requestProtoBid is not declared here, so it resolves through
        // BaseVolleyClient.
        super(AppSdkManager.getApp());
    }

    /* --------- Volley 配置 --------- */
    @Override public String getApiKey() {
        long currentTimeMillis = System.currentTimeMillis();
        // The key is decoded again on every call instead of being cached in a field.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275486L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    @Override public String getSecretKey() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same mode string is the first argument when requestProtoBid builds its URL, so the
        // secret and the proto endpoint both follow DeviceReportHelper.
        String mode = DeviceReportHelper.getSeptenaryMode();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275486L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mode;
    }

    /* --------- 对外：统一入口 --------- */
    public final void requestBid(String sdkToken, String adSpaceId, String route, BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
            long currentTimeMillis = System.currentTimeMillis();
            // The flag is read per request, so changing the config at runtime changes the
            // transport from the next bid on. Only the JSON path receives the source tag and the
            // route.
            if (AdConfigManager2.getInstance().isEnabled()) {
                requestJsonBid(sdkToken, adSpaceId, AdConfigManager2.getInstance().getSourceTag(), route, callback);
            } else {
                // The route and source tag are dropped here because the proto request carries only
                // the token and the position id.
                requestProtoBid(sdkToken, adSpaceId, callback);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275486L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }


    /* --------- Proto 请求 --------- */
    private void requestProtoBid(final String sdkToken, final String adSpaceId,  final BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Long.parseLong runs while the request is built and outside any try block. For example,
        // "12345" becomes posId 12345, but "abc" or null throws NumberFormatException straight out
        // of requestBid and never reaches the callback. Method 1 is Volley's POST constant.
        ProtobufRequestFactory request = (ProtobufRequestFactory) ProtobufRequestFactory
                .newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(StringGuard.emptyIfNull(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(adSpaceId)).build())
                        .build())
                .setUrl(DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSeptenaryMode(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(resp -> {
                    long callbackStart = System.currentTimeMillis();
                    // The response is turned into JSON text only when logging is on, which avoids
                    // formatting every reply.
                    if (LogUtils.isEnabled()) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
                    }
                    callback.onSuccess(resp);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1712718275486L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(err -> {
                    long callbackStart = System.currentTimeMillis();
                    // Throwable.getMessage can be null, so onError may receive null here.
                    callback.onError(err.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1712718275486L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        request.send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275486L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* --------- JSON 请求 --------- */
    private final void requestJsonBid(final String sdkToken, final String adSpaceId, final String adFrom, final String route, final BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The JSON path posts to one fixed URL, while the proto path builds its URL from the
        // device mode.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject jsonBody = new JSONObject();
            // With JSONObject.put, a null value removes the key instead of storing it. A null
            // adFrom, route or sdkToken therefore leaves that field out of the body.
            jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adFrom);
            jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), route);
            jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkToken);
            JSONArray impArr = new JSONArray();
            JSONObject impObj = new JSONObject();
            // The space id is sent as the raw string here. Unlike the proto path, a non-numeric id
            // does not throw and is passed on to the server as is.
            impObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSpaceId);
            impObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // The impression array always holds exactly one entry, at index 0.
            impArr.put(0, impObj);
            jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impArr);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonBody.toString());
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // JsonObjectRequest with method 1 posts jsonBody as the body. The queue is looked up
            // again from the application object on each call.
            VolleyManager2.getCacheQueue(AppSdkManager.getApp()).add(
                    new JsonObjectRequest(1, url, jsonBody, resp -> {
                        long callbackStart = System.currentTimeMillis();
                        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resp.toString());
                        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        try {
                            // optLong and optString fall back to the defaults when a field is
                            // missing or cannot be converted. A reply without these fields still
                            // yields a Resp with result -1, llsid -1 and empty strings.
                            long resultCode = resp.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            String errorMsg = resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            long llsid = resp.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder ksBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(resultCode)
                                    .setErrorMsg(errorMsg)
                                    .setLlsid(llsid)
                                    .setEgid(resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCookie(resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setImpAdInfo(resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setExtra(resp.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            // A missing or empty bid array leaves the adBids list empty, and
                            // entries that are not objects are skipped. In each bid, a missing
                            // creative id becomes -1 and a missing price becomes 0.
                            JSONArray bids = resp.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (bids != null && bids.length() > 0) {
                                for (int i = 0; i < bids.length(); i++) {
                                    JSONObject b = bids.optJSONObject(i);
                                    if (b != null) {
                                        ksBuilder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(b.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1))
                                                .setEcpm(b.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                                                .setBidEcpm(b.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0))
                                                .setWinNoticeUrl(b.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setLossNoticeUrl(b.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .build());
                                    }
                                }
                            }
                            // The request id is llsid as decimal text, so llsid 98765 gives
                            // "98765" and a missing llsid gives "-1".
                            KuaiShouS2SBiddingBean.Resp bidResp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                                    .setRequestId("" + llsid)
                                    .setKsOriginResponse(ksBuilder.build())
                                    .build();
                            // onSuccess runs inside the try block. If the callback itself throws,
                            // the catch below also calls onError, so one reply can reach both
                            // methods.
                            callback.onSuccess(bidResp);
                        } catch (Exception e) {
                            callback.onError(e.getMessage());
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718275486L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, err -> {
                        long callbackStart = System.currentTimeMillis();
                        // This decoded default message is used only when Volley supplies no error
                        // object.
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (err != null) msg = err.getMessage();
                        // These log lines mirror the success-side logging, so a failed call is
                        // logged with the same URL for comparison.
                        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callback.onError(msg);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1712718275486L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
            );
        } catch (Exception e) {
            // This catches JSONException from building the body and any failure while queueing. In
            // that case onError runs right away on the thread that called requestBid, before any
            // network activity.
            callback.onError(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275486L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
