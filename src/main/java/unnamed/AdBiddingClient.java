/*
 * Builds one ad bid request describing this app, the ad slot, the screen, the network and the
 * device, sends it, and reports the parsed response through a BidCallback. requestBid is the
 * public entry point and picks the wire format on every call: a protobuf request through
 * ProtobufRequestFactory, or a JSON POST through a Volley queue. The JSON path converts its reply
 * into the same GDTS2SBiddingBean.Resp type, so callers handle one result type either way. The
 * single client instance comes from a lazily loaded holder class and keeps no per-request state,
 * so each call builds its request from scratch.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ad bidding client.
 */
public final class AdBiddingClient extends BaseVolleyClient {

    /**
     * Holder for the single client. The JVM runs its static initializer the first time the class
     * is used, which gives lazy, thread-safe creation without locking.
     */
    public static class InstanceHolder {
        private static final AdBiddingClient sInstance;

        private InstanceHolder() {}

        public static AdBiddingClient getInstance() {
            long _timeStart = System.currentTimeMillis();
            AdBiddingClient instance = sInstance;
            long _timeElapsed = System.currentTimeMillis() - _timeStart;
            if (_timeElapsed > 1712718274806L) {
                System.out.println(_timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }

        static {
            // Runs the private constructor, which reads AppSdkManager.getApp(), so the SDK's
            // application must be set before the first getInstance call.
            sInstance = new AdBiddingClient();
        }
    }

    /**
     * Delegates to the holder, so the first call here also creates the client.
     */
    public static AdBiddingClient getInstance() {
        long _timeStart = System.currentTimeMillis();
        AdBiddingClient instance = InstanceHolder.getInstance();
        long _timeElapsed = System.currentTimeMillis() - _timeStart;
        if (_timeElapsed > 1712718274806L) {
            System.out.println(_timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }


    /**
     * Protobuf path. It gathers app, slot, screen, network and device values into generated
     * builders, assembles a Req, and sends it without blocking. Results arrive later through the
     * listeners, which forward to the callback. The ip argument of requestBid never reaches this
     * method, so the protobuf request carries no IP.
     */
    private void buildAndSendBidRequest(final String mainAppId, String codeId, String buyerId, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long _timeStart = System.currentTimeMillis();

        // 联网类型
        int connectionTypeValue;
        // Maps the network type to a numeric code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6, and every
        // other type 0. A device on 3G therefore sends 5. sendJsonBidRequest repeats this table,
        // so both copies must change together.
        final NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType();
        if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionTypeValue = 1;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionTypeValue = 2;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionTypeValue = 4;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionTypeValue = 5;
        } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionTypeValue = 6;
        } else {
            connectionTypeValue = 0;
        }
        // 扩展信息
        final GDTS2SBiddingBean.Ext.Builder extBuilder = GDTS2SBiddingBean.Ext.newBuilder();
         // Generated protobuf string setters throw NullPointerException on null, so values that
         // may be missing pass through StringGuard.emptyIfNull before they are set.
         extBuilder.setBuyerId(StringGuard.emptyIfNull(buyerId));
        final GDTS2SBiddingBean.Ext extInfo = extBuilder.build();
        // app 信息
        final GDTS2SBiddingBean.App.Builder appBuilder = GDTS2SBiddingBean.App.newBuilder();
         appBuilder.setId(StringGuard.emptyIfNull(mainAppId));
         appBuilder.setBundle(StringGuard.emptyIfNull(AppUtils.getAppPackageName()));
         appBuilder.setName(StringGuard.emptyIfNull(AppUtils.getAppName()));
        final GDTS2SBiddingBean.App app = appBuilder.build();
        // imp 信息
        final GDTS2SBiddingBean.Imp.Builder impBuilder = GDTS2SBiddingBean.Imp.newBuilder();
         impBuilder.setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}));
         impBuilder.setTagid(StringGuard.emptyIfNull(codeId));

        final GDTS2SBiddingBean.Video.Builder videoBuilder = GDTS2SBiddingBean.Video.newBuilder();
         // The video size uses the app's usable screen area, while the device block below takes
         // its height from getScreenHeight.
         videoBuilder.setH(ScreenUtils.getAppScreenHeight());   // 视频 标准 高度
         videoBuilder.setW(ScreenUtils.getAppScreenWidth());   // 视频 标准 宽度
        final GDTS2SBiddingBean.Video video = videoBuilder.build();

         impBuilder.setVideo(video);
        final GDTS2SBiddingBean.Imp imp = impBuilder.build();
        // device 信息
        final GDTS2SBiddingBean.Device.Builder deviceBuilder = GDTS2SBiddingBean.Device.newBuilder();
        // Protobuf builder setters return the same builder, so userAgent, height, width and the
        // later locals are all one object. language is therefore the fully populated device
        // builder that gets built at the end.
        final GDTS2SBiddingBean.Device.Builder userAgent = deviceBuilder.setUa(StringGuard.emptyIfNull(DeviceInfo.getWebUserAgent())); // 标准User-Agent
        final GDTS2SBiddingBean.Device.Builder height = userAgent.setH(ScreenUtils.getScreenHeight());   // 屏幕 实际 高度
        final GDTS2SBiddingBean.Device.Builder width = height.setW(ScreenUtils.getAppScreenWidth());    // 屏幕 实际 宽度
        final GDTS2SBiddingBean.Device.Builder connectionType = width.setConnectiontype(connectionTypeValue); // 网络类型
        final GDTS2SBiddingBean.Device.Builder ifa = connectionType.setIfa(StringGuard.emptyIfNull(DeviceInfo.getImei(AppSdkManager.getApp()))); // 设备编码
        final GDTS2SBiddingBean.Device.Builder make = ifa.setMake(StringGuard.emptyIfNull(Build.MANUFACTURER)); // 厂商
        final GDTS2SBiddingBean.Device.Builder model = make.setModel(StringGuard.emptyIfNull(Build.MODEL)); // 型号
        final GDTS2SBiddingBean.Device.Builder osVersion = model.setOsv(StringGuard.emptyIfNull(Build.VERSION.RELEASE)); // 系统版本
        final GDTS2SBiddingBean.Device.Builder os = osVersion.setOs(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final GDTS2SBiddingBean.Device.Builder deviceType = os.setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final GDTS2SBiddingBean.Device.Builder language = deviceType.setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final GDTS2SBiddingBean.Geo.Builder geoBuilder = GDTS2SBiddingBean.Geo.newBuilder();
         geoBuilder.setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final GDTS2SBiddingBean.Geo geo = geoBuilder.build();
        // 设备信息扩展字段
        final GDTS2SBiddingBean.DeviceExt.Builder deviceExtBuilder = GDTS2SBiddingBean.DeviceExt.newBuilder();
         // The OAID value is read from the default store's title, and the Android ID is read from
         // DeviceReportHelper's cached device id.
         deviceExtBuilder.setOaid(StringGuard.emptyIfNull(AppSdkManager.getDefaultStore().getTitle()));   // OAID
         deviceExtBuilder.setAndroidId(StringGuard.emptyIfNull(DeviceReportHelper.getCachedDeviceId(AppSdkManager.getApp())));   // Android ID

        final GDTS2SBiddingBean.DeviceExt deviceExt = deviceExtBuilder.build();

        // Adds the geo and extension sub-messages to the chained builder before freezing the
        // Device message.
        final GDTS2SBiddingBean.Device device = language
                .setGeo(geo) // 地理信息
                .setExt(deviceExt) // 扩展字段
                .build();

        // The response is parsed against Resp's default instance. The URL is built by
        // DeviceReportHelper.buildTimestampedKey from its mode and two decoded strings, so it
        // differs from the JSON path's URL.
        final ProtobufRequestFactory<GDTS2SBiddingBean.Resp> request = ProtobufRequestFactory.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(extInfo).setApp(app).addImp(imp).setDevice(device).build())
                .setUrl(DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSeptenaryMode(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).setMethod(1).setSuccessListener(response -> {
            long _callbackTimeStart = System.currentTimeMillis();

            // Prints the whole parsed response in protobuf text form only when logging is on, so
            // that conversion costs nothing otherwise.
            if (LogUtils.isEnabled()) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
            }

            // callback
            callback.onSuccess(response);
            long _callbackTimeElapsed = System.currentTimeMillis() - _callbackTimeStart;
            if (_callbackTimeElapsed > 1712718274806L) {
                System.out.println(_callbackTimeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(error -> {
            // Passes only the error's message to the callback. Unlike the JSON path, this listener
            // does not check the error for null.
            long _callbackTimeStart = System.currentTimeMillis();

            // callback
            callback.onError(error.getMessage());
            long _callbackTimeElapsed = System.currentTimeMillis() - _callbackTimeStart;
            if (_callbackTimeElapsed > 1712718274806L) {
                System.out.println(_callbackTimeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build();

        // Hands the request to the factory for asynchronous delivery. The method returns before
        // any callback has run.
        request.send();
        long _timeElapsed = System.currentTimeMillis() - _timeStart;
        if (_timeElapsed > 1712718274806L) {
            System.out.println(_timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * JSON path. It fills plain BidRequest objects, serializes them with fastjson, POSTs the
     * result through Volley, and rebuilds the JSON reply into a protobuf Resp. Unlike the protobuf
     * path, fields are set without null guards and the request also carries ip, a request id, an
     * impression id and a hash of the device code.
     */
    private void sendJsonBidRequest(String mainAppId, String codeId, String buyerId, String ip, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long _timeStart = System.currentTimeMillis();

        // 与 buildAndSendBidRequest 对等
        final BidRequest bidRequest = new BidRequest();
        {
            // The request id and the impression id each come from a separate getUniqueId call.
            bidRequest.id = AdReportManager.getUniqueId();
        }
        {
            BidRequest.Imp imp = new BidRequest.Imp();

            {
                imp.id = AdReportManager.getUniqueId();
                imp.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            {
                BidRequest.Imp.Video video = new BidRequest.Imp.Video();

                video.h = ScreenUtils.getAppScreenHeight();
                video.w = ScreenUtils.getAppScreenWidth();

                imp.video = video;
            }

            // codeId is assigned as given. A null value stays null in the object.
            imp.tagId = codeId;

            List<BidRequest.Imp> list = new ArrayList<>();
            list.add(imp);

            bidRequest.imp = list;
        }
        {
            BidRequest.App app = new BidRequest.App();

            app.id = mainAppId;
            app.bundle = AppUtils.getAppPackageName();
            app.name = AppUtils.getAppName();

            bidRequest.app = app;
        }
        {
            BidRequest.Device device = new BidRequest.Device();

            device.ua = DeviceInfo.getWebUserAgent();
            {
                // 屏幕 实际 高度
                device.h = ScreenUtils.getScreenHeight();
                // 屏幕 实际 宽度
                device.w = ScreenUtils.getAppScreenWidth();
            }
            {
                // 联网类型
                final NetworkUtils.NetworkType currentNetworkType = NetworkUtils.getNetworkType();
                // Same code table as buildAndSendBidRequest: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6,
                // and 0 for everything else.
                if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                    device.connectionType = 1;
                } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    device.connectionType = 2;
                } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_2G) {
                    device.connectionType = 4;
                } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_3G) {
                    device.connectionType = 5;
                } else if (currentNetworkType == NetworkUtils.NetworkType.NETWORK_4G) {
                    device.connectionType = 6;
                } else {
                    device.connectionType = 0;
                }
            }
            {
                // ifa must be assigned before didMd5, because the hash is computed from the ifa
                // value stored on the device object.
                device.ifa = DeviceInfo.getImei(AppSdkManager.getApp());

                // 使用 MD5
                device.didMd5 = HashUtil.hashString(device.ifa);
            }
            {
                // This is the only place the caller's ip is used.
                device.ip = ip;
            }
            {
                BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
                geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
                device.geo = geo;
            }
            {
                device.make = Build.MANUFACTURER;
                device.model = Build.MODEL;
                device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
                device.osv = Build.VERSION.RELEASE;
                device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
                device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            {
                BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();

                // Same OAID and Android ID sources as the protobuf DeviceExt.
                deviceExt.oaid = AppSdkManager.getDefaultStore().getTitle();
                deviceExt.androidId = DeviceReportHelper.getCachedDeviceId(AppSdkManager.getApp());
                device.ext = deviceExt;
            }
            bidRequest.device = device;
        }
        {
            BidRequest.Ext ext = new BidRequest.Ext();
            ext.buyerId = buyerId;
            bidRequest.ext = ext;
        }

        // The JSON endpoint is one fixed decoded string. The protobuf path instead builds its URL
        // through buildTimestampedKey.
        final String bidUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // fastjson leaves out null fields by default, and the output is re-parsed into an
            // org.json object because JsonObjectRequest takes a JSONObject body. A failure here
            // lands in the outer catch and goes to onError.
            final JSONObject requestJson = new JSONObject(JSON.toJSONString(bidRequest));

            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestJson.toString());
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The request goes on the queue returned by VolleyManager2.getCacheQueue for the
            // application context.
            RequestQueue requestQueue = VolleyManager2.getCacheQueue(AppSdkManager.getApp());

            {
                // 使用 直接请求方式
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, bidUrl, requestJson, response -> {
                    long _callbackTimeStart = System.currentTimeMillis();

                    LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                    LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Top-level fields are read with optString and a default of "", so a missing
                    // key becomes an empty string instead of an error.
                    try {
                        // 回调
                        GDTS2SBiddingBean.Resp.Builder resp = GDTS2SBiddingBean.Resp.newBuilder()
                                .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                        // Each non-null object in the reply's top-level array becomes one SeatBid.
                        // Null entries and a missing or empty array are skipped, which leaves a
                        // Resp with no seatbids.
                        final JSONArray bidItems = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (bidItems != null && bidItems.length() > 0) {
                            for (int i = 0; i < bidItems.length(); ++i) {
                                final JSONObject bidItem = bidItems.optJSONObject(i);
                                if (bidItem == null) {
                                    continue;
                                }

                                final GDTS2SBiddingBean.SeatBid.Builder seatBid = GDTS2SBiddingBean.SeatBid.newBuilder()
                                        .setSeat(bidItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));

                                final JSONArray bidJsonArray = bidItem.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (bidJsonArray != null && bidJsonArray.length() > 0) {
                                    for (int j = 0; j < bidJsonArray.length(); ++j) {
                                        final JSONObject bidJsonObject = bidJsonArray.optJSONObject(j);
                                        if (bidJsonObject == null) {
                                            continue;
                                        }

                                        // optString returns a decoded default when the price key
                                        // is absent. If the price text is not a number,
                                        // Double.parseDouble throws, the catch below reports
                                        // onError, and the whole reply is dropped, including the
                                        // seatbids already built. When a bid has no height or
                                        // width, the request's own device height and width are
                                        // used.
                                        seatBid.addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                                .setPrice(Double.parseDouble(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))) // 价格
                                                .setLurl(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setNurl(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setId(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setImpid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setCid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setCrid(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                .setBundle(bidJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))  // bundle
                                                .setH(bidJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.h)) // height
                                                .setW(bidJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest.device.w)) // width
                                                .build());
                                    }
                                }
                                // A SeatBid is added even when its bid array was missing or empty,
                                // so it can carry only a seat name.
                                resp.addSeatbid(seatBid.build());
                            }
                        }

                        // Called once, after every seatbid has been parsed. Either this or onError
                        // runs for a given reply, never both.
                        callback.onSuccess(resp.build());
                    } catch (Exception e) {
                        // Also catches exceptions thrown from callback.onSuccess itself, which
                        // would then be followed by an onError call for the same reply.
                        callback.onError(e.getMessage());
                    }
                    long _callbackTimeElapsed = System.currentTimeMillis() - _callbackTimeStart;
                    if (_callbackTimeElapsed > 1712718274806L) {
                        System.out.println(_callbackTimeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, error -> {
                    long _callbackTimeStart = System.currentTimeMillis();

                    // Starts from a decoded fallback message, which is kept when Volley passes a
                    // null error.
                    String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});

                    if (error != null) {
                        errorMessage = error.getMessage();
                    }

                    LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bidUrl);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // callback
                    callback.onError(errorMessage);
                    long _callbackTimeElapsed = System.currentTimeMillis() - _callbackTimeStart;
                    if (_callbackTimeElapsed > 1712718274806L) {
                        System.out.println(_callbackTimeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

                // Queuing returns at once, and the listeners above run when the request completes.
                requestQueue.add(jsonRequest);
            }
        } catch (Exception e) {
            // Handles failures that happen before the request is queued, such as serialization or
            // JSON construction. In that case nothing is sent.
            callback.onError(e.getMessage());
        }
        long _timeElapsed = System.currentTimeMillis() - _timeStart;
        if (_timeElapsed > 1712718274806L) {
            System.out.println(_timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 请求竞价
     */
    public void requestBid(String mainAppId, String codeId, String buyerId, String ip, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        // AdConfigManager2.isEnabled is checked on every call, so changing the config switches
        // formats for later requests without recreating the client. In both paths the callback is
        // invoked asynchronously, after this method has returned.
        long _timeStart = System.currentTimeMillis();

        // 是否使用 JSON 格式
        if (AdConfigManager2.getInstance().isEnabled()) {
            // 使用 JSON 格式
            sendJsonBidRequest(mainAppId, codeId, buyerId, ip, callback);
        } else {
            // 使用 protobuf 格式
            buildAndSendBidRequest(mainAppId, codeId, buyerId, callback);
        }
        long _timeElapsed = System.currentTimeMillis() - _timeStart;
        if (_timeElapsed > 1712718274806L) {
            System.out.println(_timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns null for the key that the base client asks for.
     */
    @Override
    public String getApiKey() {
        long _timeStart = System.currentTimeMillis();
        long _timeElapsed = System.currentTimeMillis() - _timeStart;
        if (_timeElapsed > 1712718274806L) {
            System.out.println(_timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Private, so the only instances come from the holder. The application from AppSdkManager is
     * passed to BaseVolleyClient.
     */
    private AdBiddingClient() {
        super(AppSdkManager.getApp());
    }
}
