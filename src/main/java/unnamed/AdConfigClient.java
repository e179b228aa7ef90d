/*
 * Sends the SDK's backend calls for config, settings, operation counts, position reports and
 * per-page ad configuration. Each request method picks a path based on whether AppSdkManager's
 * config is enabled, then turns it into the request URL through encryptQuery, which combines
 * getApiKey with a mode from DeviceReportHelper. The JSON methods post a JSONObject body with one
 * fixed Volley retry policy. requestAdConfig posts a protobuf message instead and converts the
 * protobuf reply before handing it on. Results always go to caller-supplied listeners. Where
 * building the body is wrapped in try, any exception is turned into a VolleyError for the error
 * listener.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

public class AdConfigClient extends BaseVolleyClient {

    private static final String endpointUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdConfigClient(Context context) {
        super(context);
    }

    /**
     * Posts an empty JSON body and hands the response JSON straight to successListener. Nothing is
     * caught here, so an exception from building or sending propagates to the caller rather than
     * reaching errorListener.
     */
    public void requestConfig(Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The enabled flag only chooses which decoded path is used. Both branches go through
        // encryptQuery, so the key and mode are applied either way.
        String requestUrl = AppSdkManager.getConfig().isEnabled()
                ? encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject requestBody = new JSONObject();

        // With DefaultRetryPolicy(15000, 3, 1.0f), Volley starts at a 15000 ms timeout and allows
        // up to 3 retries. Multiplier 1.0 adds the current timeout to itself on each retry, giving
        // 15 s, 30 s, 60 s and then 120 s.
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                .setUrl(requestUrl)
                .setBody(requestBody)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build();
        request.send();
        // Elapsed milliseconds cover only building and enqueuing the request, not the network
        // round trip. The message prints only when this exceeds the constant threshold, and every
        // method here repeats the same check.
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275064L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a fixed decoded string that encryptQuery passes to DeviceReportHelper as the key for
     * every URL this client builds.
     */
    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275064L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the mode from DeviceReportHelper.getSeptenaryMode, this client's getApiKey result and
     * the given path to buildTimestampedKey. Callers use the returned string directly as the
     * request URL.
     */
    @Override
    public String encryptQuery(String path) {
        long startTime = System.currentTimeMillis();
        String result = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSeptenaryMode(), getApiKey(), path);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275064L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports a strategy id and ad position together with the network name and the login-state
     * counter. Unlike requestConfig, any exception while building the body or sending is delivered
     * to errorListener instead of thrown, so errorListener must be non-null.
     */
    public void postReport(String stgId, String adPosition, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String requestUrl = AppSdkManager.getConfig().isEnabled() ?
                encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stgId);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosition);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    NetworkStatus.getNetworkName(AppSdkManager.getApp()));
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginStateStore.getInstance().getCounter());

            // The previous strategy id field is added only when the cache has stgId recorded as a
            // shown position. Otherwise that field is left out and a debug line naming stgId is
            // logged.
            if (PositionConfigCache.containsShownPosition(stgId)) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PositionConfigCache.getStgIdForPosition(stgId));
            } else {
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + stgId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + stgId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The extra boolean field is sent only when version info exists and its targetCode is
            // at least 220. A null result, or a targetCode of 219, leaves the field out.
            AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionInfo != null && versionInfo.targetCode >= 220) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }


            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                    .setUrl(requestUrl)
                    .setBody(requestBody)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build();
            request.send();

        } catch (Exception e) {
            // This calls errorListener directly from within postReport on the calling thread,
            // before the method returns.
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275064L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as requestConfig but for a different path: an empty JSON body, the same retry
     * policy, and no exception handling.
     */
    public void requestSettings(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String requestUrl = AppSdkManager.getConfig().isEnabled() ?
                encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject requestBody = new JSONObject();


        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                .setUrl(requestUrl)
                .setBody(requestBody)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                .build();
        request.send();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275064L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends only the login-state counter. JSONObject.put can throw JSONException, and that or any
     * send failure is routed to errorListener.
     */
    public void postOperationCount(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String requestUrl = AppSdkManager.getConfig().isEnabled() ? encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}))
                : encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginStateStore.getInstance().getCounter());
            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                    .setUrl(requestUrl)
                    .setBody(requestBody)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f))
                    .build();
            request.send();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275064L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a protobuf AdConfigRequest from pageConfig, which must be non-null. The description
     * of pageConfig serves as both the position and the cache lookup key. The protobuf reply goes
     * through ResponseConverter.convertPositionConfig before reaching listener as a
     * PositionConfigBean.
     */
    public void requestAdConfig(final PageConfig pageConfig, final Response.Listener<PositionConfigBean> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String requestUrl = AppSdkManager.getConfig().isEnabled() ? encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{})) : encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Nullable strings pass through emptyIfNull because generated protobuf setters throw on
        // null. The counter is cast to int for the operation-count field.
        AdConfigProto.AdConfigRequest.Builder requestBuilder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringGuard.emptyIfNull(pageConfig.getDescription()))
                .setSessionId(StringGuard.emptyIfNull(pageConfig.getTitle()))
                .setRealtimeBid(true)
                .setNetworkType(StringGuard.emptyIfNull(NetworkStatus.getNetworkName(AppSdkManager.getApp())))
                .setOperationCount((int) LoginStateStore.getInstance().getCounter())
                .setRealTimeBidType(pageConfig.getKind());

        // As in postReport, the previous strategy id is set only for a position the cache has
        // recorded as shown. Otherwise that field keeps its proto default and a debug line is
        // logged.
        if (PositionConfigCache.containsShownPosition(pageConfig.getDescription())) {
            requestBuilder.setPreStgId(StringGuard.emptyIfNull(PositionConfigCache.getStgIdForPosition(pageConfig.getDescription())));
        } else {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + pageConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (versionInfo != null && versionInfo.targetCode >= 220) {
            requestBuilder.setBidSupport(true);
        }

        // stgType is set only for a positive count, so 0 or a negative count leaves the proto
        // default. cachePrice and the bid map are set only when non-null, because the protobuf
        // setter and putAll reject null.
        if (pageConfig.getCount() > 0) {
            requestBuilder.setStgType(pageConfig.getCount());
        }
        if (pageConfig.getWeight() != null) {
            requestBuilder.setCachePrice(pageConfig.getWeight());
        }
        if (pageConfig.getPages() != null) {
            requestBuilder.putAllMaxBidEcpmMap(pageConfig.getPages());
        }

        // retryPolicy stays null unless AdConfigManager approves showing this position, and the
        // builder receives that null unchanged.
        LoggingRetryPolicy retryPolicy = null;
        if (AdConfigManager.getInstance().shouldShow(pageConfig.getDescription())) {
            AdConfig4 bulkConfig = PositionConfigCache.loadBulkConfig();

            // When bulk config is cached, its slotCount becomes the first LoggingRetryPolicy
            // argument. When none is cached, 5000 is used.
            int slotCount = bulkConfig != null ? bulkConfig.slotCount : 5000;

            retryPolicy = new LoggingRetryPolicy(slotCount, 0, 1.0F);
        }
        ProtobufRequestFactory protobufRequest = (ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(AppSdkManager.getApp(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .setRequestMessage(requestBuilder.build())
                .setUrl(requestUrl)
                .setMethod(Request.Method.POST)
                .setRetryPolicy(retryPolicy)
                .setSuccessListener(response -> {
                    long startTimeSuccess = System.currentTimeMillis();
            // The conversion runs only when listener is non-null, so a null listener drops the
            // response. errorListener is passed to the builder unchanged.
            if(listener != null) {
                listener.onResponse(ResponseConverter.convertPositionConfig(response));
            }
                    long innerElapsedTime = System.currentTimeMillis() - startTimeSuccess;
                    if (innerElapsedTime > 1712718275064L) {
                        System.out.println(innerElapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .build();

        protobufRequest.send();

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275064L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
